/*
 * Forwards a click to CommonUtils.openInviteOrLogin, passing the infos activity held since
 * construction and that activity's app field.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class InfosShareClickListener implements View.OnClickListener {

	final JK_InfosActivity activity;

	InfosShareClickListener(JK_InfosActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
