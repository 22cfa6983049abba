/*
 * Maps the checked radio button to the activity's rating: radioButton1 gives 0, radioButton2 gives
 * 1 and radioButton3 gives 2.
 */
package com.galvenix.booking;

import android.widget.RadioGroup;

import com.galvenix.daijiabao2.R;

class SaveCommentRadioListener implements RadioGroup.OnCheckedChangeListener {
	final Dcb_SaveComment activity;

	SaveCommentRadioListener(Dcb_SaveComment saveComment) {
		this.activity = saveComment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's checked id rather than the checkedId argument; any other id leaves
		// rating unchanged.
		if (group.getCheckedRadioButtonId() == R.id.radioButton1) {
			activity.rating = 0;
		} else if (group.getCheckedRadioButtonId() == R.id.radioButton2) {
			activity.rating = 1;
		} else if (group.getCheckedRadioButtonId() == R.id.radioButton3) {
			activity.rating = 2;
		}
	}
}
