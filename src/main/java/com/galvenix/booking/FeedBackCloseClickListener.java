/*
 * Finishes the feedback activity when the bound view is clicked.
 */
package com.galvenix.booking;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener {
	final Dcb_FeedBack activity;

	FeedBackCloseClickListener(Dcb_FeedBack back) {
		this.activity = back;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
