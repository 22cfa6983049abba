/*
 * Closes the order confirm activity when its view is clicked, returning to the screen below it in
 * the back stack.
 */
package com.galvenix.usecar;

import android.view.View;

class OrderConfirmFinishClickListener implements View.OnClickListener {

	final YCB_OrderConfirmActivity activity;

	OrderConfirmFinishClickListener(YCB_OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
