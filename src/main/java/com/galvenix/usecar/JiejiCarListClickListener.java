/*
 * Opens YCB_JiejiCarListActivity from the main activity after setting the app-wide sportStatus to
 * 2. The other main-screen entries write 1, 3 and 4.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class JiejiCarListClickListener implements View.OnClickListener {
	final YCB_MainActivity activity;

	JiejiCarListClickListener(YCB_MainActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent(activity, YCB_JiejiCarListActivity.class);
		EdjApp.getInstance().sportStatus = 2;
		activity.startActivity(it);
	}
}
