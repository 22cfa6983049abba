package com.galvenix.daijiabao;

import android.os.Message;

class LoginTimeoutRunnable implements Runnable{
		final DW_LoginActivity activity;

		LoginTimeoutRunnable( DW_LoginActivity activity) {
		this.activity = activity;
		}

		public void run() {
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing()))
			this.activity.progressDialog.cancel();
		if ((this.activity.loginTask != null)
				&& (!this.activity.loginTask.isCancelled()))
			this.activity.loginTask.cancel(true);
		Message message = this.activity.loginResultHandler.obtainMessage();
		message.what = 3;
		this.activity.loginResultHandler.sendMessage(message);
		}
	}
