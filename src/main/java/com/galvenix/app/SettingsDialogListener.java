/*
 * On a dialog button press, exits the app through CommonUtils.exitApp using the manager's
 * activity, then cancels the dialog.
 */
package com.galvenix.app;

import android.content.DialogInterface;

import com.galvenix.util.CommonUtils;

class SettingsDialogListener implements DialogInterface.OnClickListener {

	final UnRegisterManager urm;

	SettingsDialogListener(UnRegisterManager urm) {
		this.urm = urm;
	}

	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.exitApp(urm.activity);
		dialog.cancel();
	}
}
