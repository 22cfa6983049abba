/*
 * Opens the detail screen that matches app.readingType: 1 opens SQB_Suger_DetailActivity, 2 opens
 * SQB_Presuure_DetailActivity, and any other value does nothing. The login activity stays open.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.view.View;

class LoginNavListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodLoginActivity activity;

	LoginNavListener(JK_BloodLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.readingType == 1) {
			activity.startActivity(new Intent(activity, SQB_Suger_DetailActivity.class));
		} else if (activity.app.readingType == 2) {
			activity.startActivity(new Intent(activity, SQB_Presuure_DetailActivity.class));
		}
	}

}
