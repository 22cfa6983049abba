/*
 * Check box listener that mirrors the box state into gpsChecked, which LoginCallback reads to
 * decide whether to save the credentials after login.
 */
package com.galvenix.pathhistory;

import android.widget.CompoundButton;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
  final JK_New_Update update;

  RememberCheckListener(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      update.gpsChecked = true;
    } else {
      update.gpsChecked = false;
    }
  }
}
