/*
 * Shows a dialog that lists the activity's cityNames and attaches an item listener that writes the
 * picked city onto the left button.
 */
package com.galvenix.usecar;

import android.app.AlertDialog;
import android.view.View;

class CityPickerClickListener implements View.OnClickListener {

	final YCB_SelectCarListActivity activity;

	CityPickerClickListener(YCB_SelectCarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择城市");
		// The item listener is given this object rather than the activity, and it reaches the
		// activity and cityNames through it.
		builder.setItems(activity.cityNames, new CityPickerItemClickListener(this));
		builder.create().show();
	}
}
