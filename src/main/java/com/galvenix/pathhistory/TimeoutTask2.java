package com.galvenix.pathhistory;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer thread 45 s after recording starts. It posts 151 through sportMessageHandler, so
 * the dialog is built on the handler's thread, and then it cancels the one-shot timer.
 */
class TimeoutTask2 extends TimerTask {
	final SportMessageHandler handler;

	TimeoutTask2(SportMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msgphone = new Message();
		msgphone.what = 151;
		handler.activity.sportMessageHandler.sendMessage(msgphone);
		if (handler.activity.gpsTimer != null) {
			handler.activity.gpsTimer.cancel();
			handler.activity.gpsTimer = null;
		}
	}
}
