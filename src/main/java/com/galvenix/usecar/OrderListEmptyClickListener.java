/*
 * Another order list click listener with an empty onClick, so any view it is set on ignores taps.
 */
package com.galvenix.usecar;

import android.view.View;

class OrderListEmptyClickListener implements View.OnClickListener {

	final YCB_OrderListActivity activity;

	OrderListEmptyClickListener(YCB_OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// empty
	}
}
