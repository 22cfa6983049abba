package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class CarTipSpan extends ClickableSpan {

	final YCB_JiejiCarListActivity activity;

	CarTipSpan(YCB_JiejiCarListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clicks are ignored; the span only gives link styling to text.
	 */
	@Override
	public void onClick(View widget) {
	}
}
