/*
 * Logs the user out when this dialog button is pressed. It removes the stored name and password
 * from the sqb_user_data prefs, clears the app-wide sqbLoggedIn flag, opens the login screen and
 * finishes the main tab screen through its static instance.
 */
package com.galvenix.jkb.sqb;

import android.content.DialogInterface;
import android.content.Intent;

import com.galvenix.util.PrefsUtil;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	final JK_BloodMoreActivity activity;
	
	LogoutDialogListener(JK_BloodMoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		//清除用户信息（注销）
		PrefsUtil.remove("sqb_user_data", "sqb_user_name");
		PrefsUtil.remove("sqb_user_data", "sqb_user_passwd");
		//改变登录状态
		activity.application.sqbLoggedIn = false;
		dialog.dismiss();
		// The login screen is started before the main tab is finished. JKBloodMainTab.instance
		// must not be null here, or the finish call throws.
		activity.startActivity(new Intent(activity,JK_BloodLoginActivity.class));
		JKBloodMainTab.instance.finish();
	}
}
