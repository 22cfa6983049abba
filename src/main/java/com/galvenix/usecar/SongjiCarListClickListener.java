/*
 * Opens YCB_SongjiCarListActivity from the main activity after setting the app-wide sportStatus to
 * 3. The other main-screen entries write 1, 2 and 4.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class SongjiCarListClickListener implements View.OnClickListener {
	final YCB_MainActivity activity;

	SongjiCarListClickListener(YCB_MainActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent(activity, YCB_SongjiCarListActivity.class);
		EdjApp.getInstance().sportStatus = 3;
		activity.startActivity(it);
	}
}
