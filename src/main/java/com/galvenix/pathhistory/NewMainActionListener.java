/*
 * Click handler that opens the logout dialog for JK_NewMainActivity through
 * LogoutDialog.showLogoutDialog.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewMainActionListener implements View.OnClickListener {

	final JK_NewMainActivity activity;

	NewMainActionListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		LogoutDialog.showLogoutDialog(activity);
	}

}
