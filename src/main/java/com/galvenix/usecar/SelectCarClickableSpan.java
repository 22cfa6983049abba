/*
 * Clickable span tied to the car selection list; its onClick is empty, so clicking the spanned
 * text has no effect.
 */
package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class SelectCarClickableSpan extends ClickableSpan {

	final YCB_SelectCarListActivity activity;

	SelectCarClickableSpan(YCB_SelectCarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
	}
}
