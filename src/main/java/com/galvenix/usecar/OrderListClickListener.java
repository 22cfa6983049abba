/*
 * Click listener for the order list activity; its onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.galvenix.usecar;

import android.view.View;

class OrderListClickListener implements View.OnClickListener {

	final YCB_OrderListActivity activity;

	OrderListClickListener(YCB_OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// empty
	}
}
