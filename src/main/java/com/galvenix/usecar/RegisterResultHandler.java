/*
 * Turns register result codes into toasts: 10 reports success and moves on to login, while 11
 * reports a failure and 12 an existing account, both asking the user to register again; other
 * codes are ignored.
 */
package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterResultHandler extends Handler {

	final YCB_RegisterActivity activity;

	RegisterResultHandler(YCB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			// msg.obj is not read.
			Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
			activity.goToLogin();
			break;
		case 11:
			Toast.makeText(activity, "注册失败，请重新注册！", Toast.LENGTH_SHORT).show();
			break;
		case 12:
			Toast.makeText(activity, "账号已存在，请重新注册！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
