/*
 * Dialog button handler that closes the dialog and opens the system location settings, falling
 * back to the general settings screen when nothing handles the first action.
 */
package com.galvenix.pathhistory;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

	final JK_NewMainActivity activity;

	LocationSettingsDialogListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intentLocSet = new Intent();
		intentLocSet.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intentLocSet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intentLocSet);
		} catch (ActivityNotFoundException e) {
			intentLocSet.setAction(Settings.ACTION_SETTINGS);
			// If even general settings cannot start, the error is swallowed and nothing happens.
			try {
				activity.startActivity(intentLocSet);
			} catch (Exception e1) {
			}
		}
	}

}
