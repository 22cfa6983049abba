/*
 * Dialog button handler that calls CommonUtils.exitApp for the stored activity, then cancels the
 * dialog.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.DialogInterface;

class ClearDataClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ClearDataClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.exitApp(activity);
		dialog.cancel();
	}
}
