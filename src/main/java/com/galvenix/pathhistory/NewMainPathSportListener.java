package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

import com.galvenix.util.CommonUtils;

class NewMainPathSportListener implements View.OnClickListener {

	final JK_NewMainActivity activity;

	NewMainPathSportListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The sport screen opens only when GPS is allowed; otherwise only the GPS dialog is
		// shown.
		if (CommonUtils.isGpsAllowed(activity)) {
			activity.startActivity(new Intent(activity, JK_PathSportActivity.class));
		} else {
			activity.showGpsDialog();
		}
	}

}
