/*
 * Click handler that passes JK_MoreActivity and its app object to CommonUtils.openInviteOrLogin
 * and does nothing else itself.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MoreShareClickListener implements View.OnClickListener {

	final JK_MoreActivity activity;

	MoreShareClickListener(JK_MoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
