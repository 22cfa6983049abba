/*
 * Sets showCurrentWeek to false, shows the progress bar and runs a new WeekDataTask, the
 * counterpart of the refresh listener which sets true.
 */
package com.galvenix.pathhistory;

import android.view.View;

class MainReloadClickListener implements View.OnClickListener {

	final JK_MainActivity activity;

	MainReloadClickListener(JK_MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showCurrentWeek = false;
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.new WeekDataTask(activity).execute("");
	}
}
