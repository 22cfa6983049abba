/*
 * Starts the invite-or-login flow from the my-driver screen through CommonUtils.openInviteOrLogin,
 * passing the activity and its app object.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MyDjShareClickListener implements View.OnClickListener {

	final Dcb_MyDjActivity activity;

	MyDjShareClickListener(Dcb_MyDjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
