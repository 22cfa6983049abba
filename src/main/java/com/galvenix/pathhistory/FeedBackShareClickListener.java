/*
 * Forwards a click to CommonUtils.openInviteOrLogin, passing the feedback activity held since
 * construction and that activity's app field.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class FeedBackShareClickListener implements View.OnClickListener {

	final JK_FeedBack activity;

	FeedBackShareClickListener(JK_FeedBack activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
