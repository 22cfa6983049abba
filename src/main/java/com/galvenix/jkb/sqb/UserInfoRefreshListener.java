package com.galvenix.jkb.sqb;

import android.view.View;

class UserInfoRefreshListener implements View.OnClickListener  {
	final JK_BloodUserInfoActivity activity;
	
    UserInfoRefreshListener(JK_BloodUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
    	// firstWeek true marks a reload from the first week. A new WeekLoadTask starts on every
    	// click.
    	activity.firstWeek = true;
    	activity.progressBar.setVisibility(View.VISIBLE);
		// A String[] is passed so the raw task's doInBackground cast to String[] holds.
		activity.new WeekLoadTask(activity).execute(new String[] { "" });
    }
}
