/*
 * Opens the more activity's logout dialog on click through showLogoutDialog, with no other effect.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class MoreActionListener
		implements
			android.view.View.OnClickListener {
	final JK_BloodMoreActivity activity;

	MoreActionListener(JK_BloodMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLogoutDialog();
	}
}
