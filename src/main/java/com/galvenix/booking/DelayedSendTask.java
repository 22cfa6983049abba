/*
 * Runnable that obtains a message from the activity's handler and sends it with what code 3;
 * MainHandler posts it five seconds after a first-page load.
 */
package com.galvenix.booking;

import android.os.Message;

class DelayedSendTask implements Runnable {
	
	final MainHandler handler;

	DelayedSendTask(MainHandler handler) {
		this.handler = handler;
	}

	public void run() {
		final Message message = handler.activity.handler.obtainMessage();
		message.what = 3;
		handler.activity.handler.sendMessage(message);
	}
}
