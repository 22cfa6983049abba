package com.galvenix.daijiabao;

import android.os.Handler;
import android.os.Message;

class InitHandler extends Handler {
	final DW_InitActivity activity;

	InitHandler(DW_InitActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		}

	}
}
