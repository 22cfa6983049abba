package com.galvenix.usecar;

import android.content.DialogInterface;

// 选择城市
class CarCityItemClickListener implements DialogInterface.OnClickListener {

	final CarCityClickListener picker;

	CarCityItemClickListener(CarCityClickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same cityItems array the dialog was built from.
		picker.activity.leftButton.setText(picker.activity.cityItems[which]);
	}
}
