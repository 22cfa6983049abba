/*
 * Click handler that passes the login button press to the login activity's attemptLogin.
 */
package com.galvenix.usecar;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final YCB_LoginActivity activity;

	LoginClickListener(YCB_LoginActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}
}
