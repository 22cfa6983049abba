/*
 * Opens the main activity's logout dialog on click through showLogoutDialog, with no other effect.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class MainRefreshListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodMainActivity activity;

	MainRefreshListener(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLogoutDialog();
	}

}
