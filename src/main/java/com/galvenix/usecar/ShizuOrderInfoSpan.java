/*
 * Clickable span for the order-info screen whose onClick does nothing, so tapping its text has no
 * effect.
 */
package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class ShizuOrderInfoSpan extends ClickableSpan {

	final YCB_ShizuOrderInfoActivity activity;

	ShizuOrderInfoSpan(YCB_ShizuOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
	}
}
