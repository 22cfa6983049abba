/*
 * Click handler that passes the login activity and its app object to
 * CommonUtils.openInviteOrLogin.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class LoginClickListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodLoginActivity activity;

	LoginClickListener(JK_BloodLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
