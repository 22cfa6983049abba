/*
 * Applies login outcomes on the activity's looper thread. Code 71 stores the ResumeInfo from obj
 * on the app, marks the app logged in, opens JKBloodMainTab and closes the login screen. Codes 72,
 * 73 and 74 only show toasts, and other codes are ignored.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.data.ResumeInfo;
import com.galvenix.ui.ProgressHelper;

class LoginHandler extends Handler {

	final JK_BloodLoginActivity activity;

	LoginHandler(JK_BloodLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 71 :
				ProgressHelper.dismiss();
				activity.app.ri = (ResumeInfo) msg.obj;
				activity.app.sqbLoggedIn = true;
				// The toast is built on the app context, so it does not depend on the activity
				// that is finished below.
				Toast.makeText(activity.app, "登录成功。", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity,
						JKBloodMainTab.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 72 :
				Toast.makeText(activity, "您输入的密码不正确，请重新输入。",
						Toast.LENGTH_SHORT).show();
				break;
			case 73 :
				Toast.makeText(activity, "您输入的账号不存在，请重新输入。",
						Toast.LENGTH_SHORT).show();
				break;
			case 74 :
				Toast.makeText(activity, "请检查网络是否正常",
						Toast.LENGTH_SHORT).show();
				break;
		}

	}

}
