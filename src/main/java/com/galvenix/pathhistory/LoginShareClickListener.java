/*
 * Forwards a click to CommonUtils.openInviteOrLogin, passing the login activity held since
 * construction and that activity's app field.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class LoginShareClickListener implements View.OnClickListener {

	final JK_LoginActivity activity;

	LoginShareClickListener(JK_LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(activity,activity.app);
	}
}
