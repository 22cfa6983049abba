/*
 * Key handler for DialogHelper's dialog. The back key cancels the dialog, stops the Timer, sets
 * CommonUtils.pending and saves true under the preference key; other keys are not handled.
 */
package com.galvenix.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

import java.util.Timer;

class KeyDismissListener implements DialogInterface.OnKeyListener {

	private final Dialog dialog;
	private final Timer timer;
	private final String prefKey;

	KeyDismissListener(Dialog dialog, Timer timer,String key) {
		this.dialog = dialog;
		this.timer = timer;
		this.prefKey = key;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCoder,
			KeyEvent event) {
		// Returning true marks the back key as consumed, and false lets the dialog handle other
		// keys. No key action is checked, so these steps run for both the press and the release of
		// back.
		boolean result = true;
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if (dialog != null && dialog.isShowing()) {
				// Cancelling also fires the CancelDismissListener that DialogHelper set, which
				// repeats the timer and preference steps.
				dialogInterface.cancel();
			}
			try {
				timer.cancel();
			} catch (Exception e) {
			}
			CommonUtils.pending = true;
			EdjApp.getInstance().getPrefsEditor().putBoolean(prefKey, true);
			EdjApp.getInstance().getPrefsEditor().commit();
		} else {
			result = false;
		}
		return result;
	}
}
