/*
 * Handler for the confirm screen's submit outcome. Each message first dismisses the submit dialog;
 * code 41 shows a success toast and opens the popup at screen center, code 42 shows a
 * network-failure toast, and other codes do nothing more.
 */
package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class SongjiOrderConfirmHandler extends Handler {

	final YCB_SongjiOrderConfirmActivity activity;

	SongjiOrderConfirmHandler(YCB_SongjiOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissSubmitDialog();
		switch (msg.what) {
		case 41:

			// This toast uses activity.app as its context, while the failure toast uses the
			// activity.
			Toast.makeText(activity.app, "订单提交成功！", Toast.LENGTH_SHORT).show();
			// A placed order is followed by the pay popup, as on the airport pick-up screen.
			activity.popupWindow.showAtLocation(activity.popupLayout, Gravity.CENTER, 0, 0);
			break;
		case 42:
			Toast.makeText(activity, "订单提交失败，请检查网络连接后重试...",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
