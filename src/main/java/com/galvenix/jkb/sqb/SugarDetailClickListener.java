/*
 * Click handler that passes the sugar detail activity and its app object to
 * CommonUtils.openInviteOrLogin.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class SugarDetailClickListener
		implements
			android.view.View.OnClickListener {

	final SQB_Suger_DetailActivity activity;

	SugarDetailClickListener(
			SQB_Suger_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
