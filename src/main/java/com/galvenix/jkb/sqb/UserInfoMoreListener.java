package com.galvenix.jkb.sqb;

import android.view.View;

class UserInfoMoreListener implements View.OnClickListener {
	final JK_BloodUserInfoActivity activity;
	
    UserInfoMoreListener(JK_BloodUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Same as the refresh listener except that firstWeek is false. A new task starts on every
		// click.
		activity.firstWeek = false;
		activity.progressBar.setVisibility(View.VISIBLE);
		// A String[] is passed so the raw task's doInBackground cast to String[] holds.
		activity.new WeekLoadTask(activity).execute(new String[] { "" });
    }
}
