/*
 * Clickable text span tied to the order info activity; its click does nothing, so tapping the
 * spanned text has no effect.
 */
package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class NoOpClickableSpan2 extends ClickableSpan {

	final YCB_OrderInfoActivity activity;

	NoOpClickableSpan2(YCB_OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
	}
}
