/*
 * Click handler on the history list that opens the logout dialog through
 * LogoutDialog.showLogoutDialog.
 */
package com.galvenix.pathhistory;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
	final JK_PathHistoryActivity activity;

	ShareClickListener2(JK_PathHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LogoutDialog.showLogoutDialog(activity);
	}


}
