package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.app.EdjApp;

/**
 * Switches the app to appMode 1 and opens the main tab.
 */
class LoginGuestClickListener implements View.OnClickListener {

	final JK_LoginActivity activity;

	LoginGuestClickListener(JK_LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		EdjApp.getInstance().appMode = 1;
		activity.openMainTab();
	}
}
