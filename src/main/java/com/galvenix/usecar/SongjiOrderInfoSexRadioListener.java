/*
 * Radio-group listener that maps the checked button to sex: radioButton1 gives 1, radioButton2
 * gives 0, and any other id leaves the value as it was. The next-step listener sends it as
 * "usersex".
 */
package com.galvenix.usecar;

import android.widget.RadioGroup;

import com.galvenix.daijiabao2.R;

// 称呼选择
class SongjiOrderInfoSexRadioListener implements RadioGroup.OnCheckedChangeListener {

	final YCB_SongjiOrderInfoActivity activity;

	SongjiOrderInfoSexRadioListener(YCB_SongjiOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		if (arg0.getCheckedRadioButtonId() == R.id.radioButton1) {
			activity.sex = 1;
		} else if (arg0.getCheckedRadioButtonId() == R.id.radioButton2) {
			activity.sex = 0;
		}

	}

}
