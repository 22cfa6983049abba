/*
 * Logs the user out from a dialog button. It removes the shb_user_name, shb_user_passwd and
 * shb_user_id entries from "shb_user_data", dismisses the dialog and shows a toast. It then opens
 * SHB_LoginActivity and finishes the current activity, so Back does not return to it.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.galvenix.shb.SHB_LoginActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	LogoutConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtil.remove(
				"shb_user_data", "shb_user_name");
		PrefsUtil.remove(
				"shb_user_data", "shb_user_passwd");
		PrefsUtil.remove(
				"shb_user_data", "shb_user_id");
		dialog.dismiss();
		CommonUtils.showShortToast("注销成功", activity);
		activity.startActivity(new Intent(activity,
				SHB_LoginActivity.class));
		activity.finish();
	}

}
