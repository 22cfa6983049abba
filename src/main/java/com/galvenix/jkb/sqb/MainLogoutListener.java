/*
 * Logs the user out from a dialog button. It removes the saved name and password from
 * sqb_user_data, clears app.sqbLoggedIn, dismisses the dialog, opens the login screen and finishes
 * the tab host held in JKBloodMainTab.instance, which must already be set.
 */
package com.galvenix.jkb.sqb;

import android.content.DialogInterface;
import android.content.Intent;

import com.galvenix.util.PrefsUtil;

class MainLogoutListener
		implements
			android.content.DialogInterface.OnClickListener {

	final JK_BloodMainActivity activity;

	MainLogoutListener(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtil.remove("sqb_user_data",
				"sqb_user_name");
		PrefsUtil.remove("sqb_user_data",
				"sqb_user_passwd");
		activity.app.sqbLoggedIn = false;
		dialog.dismiss();
		activity.startActivity(new Intent(activity, JK_BloodLoginActivity.class));
		JKBloodMainTab.instance.finish();
	}

}
