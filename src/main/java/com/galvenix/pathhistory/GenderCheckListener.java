/*
 * Radio group listener that copies the checked gender button into the activity's selectedSex
 * string, which SaveInfoClickListener later uploads.
 */
package com.galvenix.pathhistory;

import android.widget.RadioGroup;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
  final JK_NewMoreActivity activity;

  GenderCheckListener(JK_NewMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Reads the group's current checked id rather than checkedId; any other button leaves
    // selectedSex unchanged.
    if (group.getCheckedRadioButtonId() == activity.sexMaleButton
        .getId()) {
      activity.selectedSex = "男";
    } else if (group.getCheckedRadioButtonId() == activity.sexFemaleButton
        .getId()) {
      activity.selectedSex = "女";
    }
  }
}
