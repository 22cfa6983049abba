/*
 * Spinner listener that copies the text of useTimeSpinner's current selection into pendingText,
 * which the next-step listener sends on as "usercarlong"; clearing the selection leaves
 * pendingText unchanged.
 */
package com.galvenix.usecar;

import android.view.View;
import android.widget.AdapterView;

// 用车时间段选择
class ShizuOrderInfoCarSpinnerListener implements AdapterView.OnItemSelectedListener {

	final YCB_ShizuOrderInfoActivity activity;

	ShizuOrderInfoCarSpinnerListener(YCB_ShizuOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.pendingText = activity.useTimeSpinner.getSelectedItem()
				.toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
