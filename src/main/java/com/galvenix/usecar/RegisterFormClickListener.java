/*
 * Moves the user from the register screen to login through goToLogin, the same call that
 * RegisterResultHandler makes after a successful registration.
 */
package com.galvenix.usecar;

import android.view.View;

class RegisterFormClickListener implements View.OnClickListener {

	final YCB_RegisterActivity activity;

	RegisterFormClickListener(YCB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToLogin();
	}
}
