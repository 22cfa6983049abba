/*
 * Starts a background comment load only while resumed is true and then clears it, so further taps
 * do nothing until DriverInfoHandler2's message 1 sets it back.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	LoadMoreClickListener(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		if (activity.resumed) {
			activity.updateButton.setVisibility(View.INVISIBLE);
			activity.progressView.setVisibility(View.VISIBLE);
			activity.resumed = false;
			activity.submitBackgroundTask();
		}
	}

}
