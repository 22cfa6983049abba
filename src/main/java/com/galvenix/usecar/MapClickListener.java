/*
 * Opens YCB_MyMapViewActivity from the main activity. It first sets the app-wide sportStatus to 1,
 * so the value is in place before the new screen is created.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class MapClickListener implements View.OnClickListener {
	final YCB_MainActivity activity;

	MapClickListener(YCB_MainActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, YCB_MyMapViewActivity.class);
		EdjApp.getInstance().sportStatus = 1;
		activity.startActivity(it);
	}
}
