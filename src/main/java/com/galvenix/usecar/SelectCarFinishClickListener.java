/*
 * Closes the car selection activity on click; no result is set here, so nothing is passed back.
 */
package com.galvenix.usecar;

import android.view.View;

class SelectCarFinishClickListener implements View.OnClickListener {

	final YCB_SelectCarListActivity activity;

	SelectCarFinishClickListener(YCB_SelectCarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
