/*
 * Cancel handler for the dialog built by DialogHelper. It stops the shared auto-dismiss Timer,
 * sets CommonUtils.pending, and saves true under the given preference key, the same final steps
 * DismissTask and KeyDismissListener take.
 */
package com.galvenix.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

import java.util.Timer;

class CancelDismissListener implements DialogInterface.OnCancelListener {

	private final Dialog dialog;
	private final Timer timer;
	private final String prefKey;

	CancelDismissListener(Dialog dialog, Timer timer,String key) {
		this.dialog = dialog;
		this.timer = timer;
		this.prefKey = key;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {

		if (dialog != null && dialog.isShowing()) {
			dialogInterface.cancel();
		}
		try {
			// Stopping the timer keeps DismissTask from running after a cancel; repeated
			// Timer.cancel calls have no effect.
			timer.cancel();
		} catch (Exception e) {
		}
		CommonUtils.pending = true;
		EdjApp.getInstance().getPrefsEditor().putBoolean(prefKey, true);
		// commit writes synchronously and returns a success flag, which is ignored here.
		EdjApp.getInstance().getPrefsEditor().commit();
	}
}
