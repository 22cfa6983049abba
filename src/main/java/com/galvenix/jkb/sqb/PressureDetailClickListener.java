/*
 * Click handler that passes the pressure detail activity and its app object to
 * CommonUtils.openInviteOrLogin.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class PressureDetailClickListener
		implements
			android.view.View.OnClickListener {

	final SQB_Presuure_DetailActivity activity;

	PressureDetailClickListener(
			SQB_Presuure_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
