/*
 * Copies the display text of the spinner's selected item into the order activity's contactName
 * field, which OrderInfoSubmitClickListener later sends under the usercarlong key.
 */
package com.galvenix.usecar;

import android.view.View;
import android.widget.AdapterView;

class CarLengthSpinnerListener implements AdapterView.OnItemSelectedListener {

	final YCB_OrderInfoActivity activity;

	CarLengthSpinnerListener(YCB_OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.contactName = activity.carLengthSpinner.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
