/*
 * Sends message 10 to the activity's handler rather than showing the popup here;
 * OrderConfirmHandler shows it once the message is handled.
 */
package com.galvenix.usecar;

import android.os.Message;
import android.view.View;

class OrderConfirmShowClickListener implements View.OnClickListener {

	final YCB_OrderConfirmActivity activity;

	OrderConfirmShowClickListener(YCB_OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = 10;
		activity.handler.sendMessage(message);
	}
}
