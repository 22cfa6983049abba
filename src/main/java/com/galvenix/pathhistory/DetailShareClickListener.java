/*
 * Sends a click on the detail screen's share view to CommonUtils.openInviteOrLogin, with the
 * activity and its app object.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class DetailShareClickListener implements View.OnClickListener {
	final JK_DetailActivity activity;

	DetailShareClickListener(JK_DetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
