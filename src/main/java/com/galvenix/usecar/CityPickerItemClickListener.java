/*
 * Handles a pick in the city dialog by setting the left button's text to cityNames at the picked
 * index, the same array the dialog listed.
 */
package com.galvenix.usecar;

import android.content.DialogInterface;

class CityPickerItemClickListener implements DialogInterface.OnClickListener {

	final CityPickerClickListener clickListener;

	CityPickerItemClickListener(CityPickerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clickListener.activity.leftButton.setText(clickListener.activity.cityNames[which]);
	}
}
