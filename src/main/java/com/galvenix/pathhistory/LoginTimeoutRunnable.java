/*
 * Runs when the login timeout elapses: closes a showing progress dialog, cancels the LoginTask
 * with interruption if it is not already cancelled, and sends code 3 to loginHandler so the
 * timeout alert appears.
 */
package com.galvenix.pathhistory;

import android.os.Message;

class LoginTimeoutRunnable implements Runnable {

	final JK_LoginActivity activity;

	LoginTimeoutRunnable(JK_LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		if (activity.loginTask != null && !activity.loginTask.isCancelled()) {
			activity.loginTask.cancel(true);
		}
		Message msg = activity.loginHandler.obtainMessage();
		msg.what = 3;
		activity.loginHandler.sendMessage(msg);
	}

}
