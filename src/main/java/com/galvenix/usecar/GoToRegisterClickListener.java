/*
 * Click handler on the main activity that starts YCB_RegisterActivity through an explicit Intent
 * and leaves the main activity running beneath it.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class GoToRegisterClickListener implements View.OnClickListener {
	final YCB_MainActivity activity;

	GoToRegisterClickListener(YCB_MainActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YCB_RegisterActivity.class);
		activity.startActivity(intent);
	}
}
