/*
 * Dialog button listener that closes the dialog and opens the system location settings screen,
 * falling back to the general settings screen.
 */
package com.galvenix.pathhistory;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsDialogListener2 implements android.content.DialogInterface.OnClickListener{
  final JK_New_Update update;

  LocationSettingsDialogListener2(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    Intent i = new Intent();
    i.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
    // The new-task flag lets the settings screen start as its own task.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      update.startActivity(i);
    } catch (ActivityNotFoundException ex) {
      // If no activity handles the location action, the same intent is retried with the general
      // settings action; a second failure is ignored.
      i.setAction("android.settings.SETTINGS");
      try {
        update.startActivity(i);
      } catch (Exception e) {
      }
    }
  }
}
