/*
 * Clickable span for the order-info screen whose onClick does nothing, so tapping its text has no
 * effect.
 */
package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class SongjiOrderInfoSpan extends ClickableSpan {

	final YCB_SongjiOrderInfoActivity activity;

	SongjiOrderInfoSpan(YCB_SongjiOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
	}
}
