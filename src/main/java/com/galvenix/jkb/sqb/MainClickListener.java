/*
 * Click handler that passes the main activity and its app object to CommonUtils.openInviteOrLogin.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MainClickListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodMainActivity activity;

	MainClickListener(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
