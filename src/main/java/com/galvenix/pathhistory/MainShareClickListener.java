/*
 * Forwards a click to CommonUtils.openInviteOrLogin, passing the main activity held since
 * construction and that activity's app field.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MainShareClickListener implements View.OnClickListener {

	final JK_MainActivity activity;

	MainShareClickListener(JK_MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
