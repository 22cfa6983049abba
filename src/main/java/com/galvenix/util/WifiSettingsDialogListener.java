/*
 * Cancels the dialog on click, then starts the system Wi-Fi settings screen from the stored
 * activity using Settings.ACTION_WIFI_SETTINGS.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsDialogListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	WifiSettingsDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface iface, int i) {
		iface.cancel();
		activity.startActivity(new Intent(
				Settings.ACTION_WIFI_SETTINGS));
	}
}
