/*
 * Maps the checked radio button to the activity's gender string by comparing the group's checked
 * id with the male and female buttons' ids. Any other id leaves gender unchanged.
 */
package com.galvenix.daijiabao2;

import android.widget.RadioGroup;

/**
 * 性别监听
 */
class GenderCheckListener
implements RadioGroup.OnCheckedChangeListener
{
	final JZ_ServiceApply activity;

	GenderCheckListener(JZ_ServiceApply apply)
	{
		activity = apply;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i)
	{
		if ( radiogroup.getCheckedRadioButtonId() == activity.male.getId() ) {
			activity.gender = "男";
		} else if ( radiogroup.getCheckedRadioButtonId() == activity.female.getId() ) {
			activity.gender = "女";
		}
	}
}
