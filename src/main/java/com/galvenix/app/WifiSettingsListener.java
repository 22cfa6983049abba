/*
 * Cancels the dialog and opens the system Wi-Fi settings screen from the manager's activity so the
 * user can turn on a network.
 */
package com.galvenix.app;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsListener implements DialogInterface.OnClickListener {

	final UnRegisterManager urm;

	WifiSettingsListener(UnRegisterManager urm) {
		this.urm = urm;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.urm.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
	}
}
