/*
 * Click handler on the main activity that starts YCB_LoginActivity through an explicit Intent and
 * leaves the main activity running beneath it.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class GoToLoginClickListener implements View.OnClickListener {
	final YCB_MainActivity activity;

	GoToLoginClickListener(YCB_MainActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YCB_LoginActivity.class);
		activity.startActivity(intent);
	}
}
