/*
 * Clickable text span for the order-info activity whose onClick does nothing, so a tap on the span
 * has no effect.
 */
package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class NoOpClickableSpan extends ClickableSpan {
	final YCB_JiejiOrderInfoActivity activity;

	NoOpClickableSpan(YCB_JiejiOrderInfoActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View widget) {
	}
}
