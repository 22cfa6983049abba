/*
 * Click listener built from the order list's CarListAdapter; its onClick is empty, so tapping the
 * view does nothing.
 */
package com.galvenix.usecar;

import android.view.View;

class OrderListItemClickListener implements View.OnClickListener {

	final YCB_OrderListActivity.CarListAdapter activity;

	OrderListItemClickListener(YCB_OrderListActivity.CarListAdapter activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// empty
	}
}
