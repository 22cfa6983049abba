package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 1: order shown (tags written, screen closed); 2: upload failed.
 */
class ShowOrderHandler extends Handler {
	final SHB_ShowOrderActivity activity;

	ShowOrderHandler(SHB_ShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.onShown();
			break;
		case 2:
			Toast.makeText(activity, "晒单失败，请重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
