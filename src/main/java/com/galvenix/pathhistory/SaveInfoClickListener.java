/*
 * Save button listener: it copies the height, weight, steps and distance inputs into the
 * activity's hint fields and uploads them with the current sex and user ids.
 */
package com.galvenix.pathhistory;

import android.view.View;

class SaveInfoClickListener implements View.OnClickListener {
  final JK_NewMoreActivity activity;

  SaveInfoClickListener(JK_NewMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.heightHint = activity.heightInput.getText().toString();
    activity.weightHint = activity.weightInput.getText().toString();
    activity.stepsHint = activity.stepsInput.getText().toString();
    activity.distanceHint = activity.distanceInput.getText().toString();
    // Needs app.personnelInfo to be non-null; its id goes first as a string, beside
    // activity.userId.
    activity.uploadUserInfo(activity.app.personnelInfo.getId() + "",
        activity.selectedSex, activity.userId, activity.heightHint,
        activity.weightHint, activity.stepsHint, activity.distanceHint);
  }
}
