package com.galvenix.daijiabao;

import android.os.Message;

import java.util.TimerTask;

class ImageRefreshTask extends TimerTask {
	final DW_ImageViewActivity activity;

	ImageRefreshTask(DW_ImageViewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
