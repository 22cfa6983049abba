/*
 * Sets the order activity's honorific to one of two title strings, depending on which of two radio
 * buttons is checked; OrderInfoSubmitClickListener sends it as usersex.
 */
package com.galvenix.usecar;

import android.widget.RadioGroup;

import com.galvenix.daijiabao2.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final YCB_OrderInfoActivity activity;

	GenderCheckedListener(YCB_OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's checked id instead of checkedId; any other id keeps the earlier
		// honorific.
		if (group.getCheckedRadioButtonId() == R.id.radioButton1) {
			activity.honorific = "(先生)";
		} else if (group.getCheckedRadioButtonId() == R.id.radioButton2) {
			activity.honorific = "(女士)";
		}
	}
}
