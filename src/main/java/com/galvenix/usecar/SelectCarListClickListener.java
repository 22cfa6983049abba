/*
 * Opens YCB_SelectCarListActivity from the main activity after setting the app-wide sportStatus to
 * 4. The other main-screen entries write 1, 2 and 3.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class SelectCarListClickListener implements View.OnClickListener {
	final YCB_MainActivity activity;

	SelectCarListClickListener(YCB_MainActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent(activity, YCB_SelectCarListActivity.class);
		EdjApp.getInstance().sportStatus = 4;
		activity.startActivity(it);
	}
}
