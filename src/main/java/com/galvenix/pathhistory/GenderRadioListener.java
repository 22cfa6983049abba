package com.galvenix.pathhistory;

import android.widget.RadioGroup;

class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {

	final JK_NewMainActivity activity;

	GenderRadioListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// It reads the group's current selection; other buttons leave selectedSex unchanged, and it
		// is uploaded on save.
		if (group.getCheckedRadioButtonId() == activity.sexMaleButton.getId()) {
			activity.selectedSex = "男";
		} else if (group.getCheckedRadioButtonId() == activity.sexFemaleButton.getId()) {
			activity.selectedSex = "女";
		}
	}

}
