package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Closes the submit dialog for every message, including unknown codes.
 */
class ShizuOrderConfirmHandler extends Handler {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmHandler(YCB_ShizuOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissSubmitDialog();
		switch (msg.what) {
		// The success toast uses the app context. Failure uses the activity.
		case 11:
			Toast.makeText(activity.app, "订单提交成功！", Toast.LENGTH_SHORT).show();
			// A placed order is followed by the pay popup, as on the airport pick-up screen.
			activity.popupWindow.showAtLocation(activity.popupLayout, Gravity.CENTER, 0, 0);
			break;
		case 12:
			Toast.makeText(activity, "订单提交失败，请检查网络连接后重试...", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
