/*
 * Maps each car-type radio button on the map screen to a number, -1 for all cars and 1 to 5 for
 * the single types, then filters the shown cars by that number and keeps it as pendingType.
 */
package com.galvenix.usecar;

import android.widget.RadioGroup;

import com.galvenix.daijiabao2.R;

class CarTypeCheckedListener2 implements RadioGroup.OnCheckedChangeListener {

	final YCB_MyMapViewActivity activity;

	CarTypeCheckedListener2(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id that matches none of the six buttons leaves both the car filter and
		// pendingType unchanged.
		if (checkedId == R.id.all_car) {
			activity.filterByCarType(-1);
			activity.pendingType = -1;
		} else if (checkedId == R.id.jingji_car) {
			activity.filterByCarType(1);
			activity.pendingType = 1;
		} else if (checkedId == R.id.shushi_car) {
			activity.filterByCarType(2);
			activity.pendingType = 2;
		} else if (checkedId == R.id.shangwu_car) {
			activity.filterByCarType(3);
			activity.pendingType = 3;
		} else if (checkedId == R.id.haohua_car) {
			activity.filterByCarType(4);
			activity.pendingType = 4;
		} else if (checkedId == R.id.shehua_car) {
			activity.filterByCarType(5);
			activity.pendingType = 5;
		}
	}
}
