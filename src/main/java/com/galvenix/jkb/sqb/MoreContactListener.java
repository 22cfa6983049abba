/*
 * Click handler that passes the more activity and its app object to CommonUtils.openInviteOrLogin.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MoreContactListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodMoreActivity activity;

	MoreContactListener(JK_BloodMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
