/*
 * Handler that applies the login outcome. Code 1 stores msg.obj as the app-wide UserAccount,
 * enables it, shows a toast and finishes the login screen. Code 2 only shows an error toast. Any
 * other code just hides progress.
 */
package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.UserAccount;

class LoginResultHandler extends Handler {
	final YCB_LoginActivity activity;

	LoginResultHandler(YCB_LoginActivity ref) {
		activity = ref;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 1:
			// 成功返回
			EdjApp.getInstance().userAccount = (UserAccount) msg.obj;
			// msg.obj must be a non-null UserAccount, because setEnabled is called on the stored
			// object.
			EdjApp.getInstance().userAccount.setEnabled(true);
			Toast.makeText(activity.app, "登录成功。", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, "您输入的手机号码或密码不正确，请重新输入。",
					Toast.LENGTH_SHORT).show();
			break;

		}

	}
}
