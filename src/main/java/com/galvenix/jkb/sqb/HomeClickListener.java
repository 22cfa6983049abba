/*
 * Click handler that passes the home activity and its app object to CommonUtils.openInviteOrLogin.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class HomeClickListener
		implements
			android.view.View.OnClickListener {

	final SQB_HomeActivity activity;

	HomeClickListener(SQB_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
