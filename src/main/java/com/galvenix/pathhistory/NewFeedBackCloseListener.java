/*
 * Click handler that finishes the feedback screen without submitting anything.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewFeedBackCloseListener implements View.OnClickListener {

	final JK_NewFeedBack activity;

	NewFeedBackCloseListener(JK_NewFeedBack activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

}
