package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Results of the airport pick-up order. A placed order is followed by the pay popup.
 */
class JiejiOrderConfirmHandler extends Handler {

	final YCB_JiejiOrderConfirmActivity activity;

	JiejiOrderConfirmHandler(YCB_JiejiOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		// 21 and 22 come from OrderConfirmCallback, for success and failure.
		switch (msg.what) {
		case 21:
			Toast.makeText(activity, "订单提交成功！", Toast.LENGTH_SHORT).show();
			activity.popupWindow.showAtLocation(activity.linearLayout, Gravity.CENTER, 0, 0);
			break;
		case 22:
			Toast.makeText(activity, "订单提交失败，请检查网络连接后重试...", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
