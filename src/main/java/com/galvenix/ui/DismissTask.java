/*
 * Timer task that closes the dialog when DialogHelper's delay ends, cancels its own Timer, sets
 * CommonUtils.pending and saves true under the preference key. It runs on the Timer's background
 * thread, not the UI thread.
 */
package com.galvenix.ui;

import android.app.Dialog;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

class DismissTask extends TimerTask {

	private final Dialog dialog;
	private final Timer timer;
	private final String prefKey;

	DismissTask(Dialog dialog, Timer timer,String key) {
		this.dialog = dialog;
		this.timer = timer;
		this.prefKey = key;
	}

	@Override
	public void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		try {
			timer.cancel();
			
		} catch (Exception e) {

		}
		CommonUtils.pending = true;
		EdjApp.getInstance().getPrefsEditor().putBoolean(prefKey, true);
		EdjApp.getInstance().getPrefsEditor().commit();
	}
}
