/*
 * Keeps the order-info activity's carTypeCode in step with a two-button radio group: radioButton1
 * sets it to 1 and radioButton2 sets it to 0.
 */
package com.galvenix.usecar;

import android.widget.RadioGroup;

import com.galvenix.daijiabao2.R;

class CarTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final YCB_JiejiOrderInfoActivity activity;

	CarTypeCheckedListener(YCB_JiejiOrderInfoActivity ref) {
		activity = ref;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getCheckedRadioButtonId() == R.id.radioButton1) {
			activity.carTypeCode = 1;
		} else if (group.getCheckedRadioButtonId() == R.id.radioButton2) {
			activity.carTypeCode = 0;
		}
	}
}
