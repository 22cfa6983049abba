/*
 * Click handler that closes the history list by finishing the JK_PathHistoryActivity it holds.
 */
package com.galvenix.pathhistory;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final JK_PathHistoryActivity activity;

	BackClickListener(JK_PathHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
