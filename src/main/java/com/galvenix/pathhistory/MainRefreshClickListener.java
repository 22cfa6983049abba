/*
 * Shows the progress bar, sets showCurrentWeek to true and starts a fresh WeekDataTask; the reload
 * listener differs only by setting it false.
 */
package com.galvenix.pathhistory;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {

	final JK_MainActivity activity;

	MainRefreshClickListener(JK_MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.showCurrentWeek = true;
		activity.new WeekDataTask(activity).execute("");
	}
}
