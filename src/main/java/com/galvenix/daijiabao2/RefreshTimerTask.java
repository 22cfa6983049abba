/*
 * Posts message 124 to commentHandler from the Timer thread, so the work for that message runs on
 * the handler's own thread.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

	final JZ_DriverInfoActivity activity;

	RefreshTimerTask(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 124;
		activity.commentHandler.sendMessage(message);
	}

}
