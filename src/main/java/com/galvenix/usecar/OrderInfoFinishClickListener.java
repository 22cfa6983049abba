/*
 * Closes the order info activity on click, so the entered name, remark and selections are dropped
 * without being submitted.
 */
package com.galvenix.usecar;

import android.view.View;

class OrderInfoFinishClickListener implements View.OnClickListener {

	final YCB_OrderInfoActivity activity;

	OrderInfoFinishClickListener(YCB_OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
