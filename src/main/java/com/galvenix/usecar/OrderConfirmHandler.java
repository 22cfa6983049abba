/*
 * Shows the order confirm popup centred over linearLayout on message 10, which
 * OrderConfirmShowClickListener sends; any other message code is ignored.
 */
package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

class OrderConfirmHandler extends Handler {

	final YCB_OrderConfirmActivity activity;

	OrderConfirmHandler(YCB_OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10) {
			activity.popupWindow.showAtLocation(activity.linearLayout, Gravity.CENTER, 0, 0);
		}
	}
}
