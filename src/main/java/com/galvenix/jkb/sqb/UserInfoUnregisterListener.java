/*
 * Forwards a click to the user info screen's unRegisterManager.unregister. The listener keeps no
 * state of its own.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class UserInfoUnregisterListener implements View.OnClickListener {
	final JK_BloodUserInfoActivity activity;
	
	UserInfoUnregisterListener(JK_BloodUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.unRegisterManager.unregister();
	}
}
