package com.galvenix.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

/**
 * "确定" in the close-app dialog: finishes every tracked activity and the current one.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ExitConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		EdjApp.finishAllActivities();
		activity.finish();
	}
}
