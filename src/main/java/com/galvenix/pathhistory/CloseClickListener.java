/*
 * Click handler that leaves the sport detail screen by finishing the JK_PathHistorySportActivity
 * it was given.
 */
package com.galvenix.pathhistory;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final JK_PathHistorySportActivity activity;

	CloseClickListener(JK_PathHistorySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
