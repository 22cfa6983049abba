/*
 * Passes a click straight to the feedback activity's unRegisterManager by calling unRegister, with
 * no other work.
 */
package com.galvenix.pathhistory;

import android.view.View;

class FeedBackUnregisterClickListener implements View.OnClickListener {

	final JK_FeedBack activity;

	FeedBackUnregisterClickListener(JK_FeedBack activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.unRegisterManager.unRegister();
	}

}
