/*
 * Timer task that posts message what 2 to the image viewer's handler, which ImageViewHandler
 * treats as a failed load.
 */
package com.galvenix.booking;

import android.os.Message;

import java.util.TimerTask;

class ImageViewTimerTask extends TimerTask {
	final Dcb_ImageViewActivity activity;

	ImageViewTimerTask(Dcb_ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.what = 2;
		activity.handler.sendMessage(m);
	}
}
