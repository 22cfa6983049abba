/*
 * Timer task that, when it fires, posts a message with what=3 to the handler it was given, to be
 * handled on that handler's thread.
 */
package com.galvenix.app;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class TimeoutTimerTask extends TimerTask {
	TimeoutTimerTask(UnRegisterManager owner, Handler h) {
		this.owner = owner;
		handler = h;
	}

	private final Handler handler;
	final UnRegisterManager owner;

	public void run() {
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
	}
}
