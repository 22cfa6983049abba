/*
 * Reads username and password from the login fields into the activity and, when both are
 * non-empty, sets appMode to 0, shows the login dialog, arms a timeout and runs a new LoginTask;
 * otherwise only a toast appears.
 */
package com.galvenix.pathhistory;

import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class LoginSubmitClickListener implements View.OnClickListener {

	final JK_LoginActivity activity;

	LoginSubmitClickListener(JK_LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.username = activity.userEdit.getText().toString();
		activity.password = activity.passEdit.getText().toString();
		if (activity.username == null || activity.username.equals("") || activity.password == null || activity.password.equals("")) {
			Toast.makeText(activity, "用户名或密码不能为空", Toast.LENGTH_LONG).show();
		} else {
			EdjApp.getInstance().appMode = 0;
			activity.showLoginDialog();
			activity.handler.removeCallbacks(activity.runnable);
			// The runnable is removed before reposting, so repeated submits keep a single pending
			// 15000 ms timeout, measured from the latest click.
			activity.handler.postDelayed(activity.runnable, 15000);
			activity.loginTask = activity.new LoginTask(activity);
			activity.loginTask.execute("");
			// 隐藏键盘
			CommonUtils.hideKeyboard(activity, activity);
		}
	}
}
