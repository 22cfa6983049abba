/*
 * Closes the big-map history screen when its bound view is clicked, by finishing the activity
 * given at construction.
 */
package com.galvenix.pathhistory;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final JK_PathHistorySportBigMapActivity activity;

	BackClickListener2(JK_PathHistorySportBigMapActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
