/*
 * Reads the user name and password into the login activity. If both are non-empty, they go out as
 * the username and passwd parameters through DjApi.sugarLogin, whose reply reaches the activity's
 * loginCallback; otherwise a toast asks for both.
 */
package com.galvenix.jkb.sqb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.net.http.RequestParams;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

class LoginButtonListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodLoginActivity activity;

	LoginButtonListener(JK_BloodLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.userName = activity.userInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();

		// 验证用户名及密码
		if (activity.userName != null && !activity.userName.equals("")
				&& activity.password != null && !activity.password.equals("")) {
			RequestParams params = new RequestParams();
			params.put("username", activity.userName);
			params.put("passwd", activity.password);
			DjApi.sugarLogin(activity.app.requestClient,
					params, activity.loginCallback);
			// LoginCallback saves the credentials only while checked is true.
			activity.checked = true;
			// 隐藏输入法
			CommonUtils.hideKeyboard(activity, activity);
		} else {
			Toast.makeText(activity, "用户名或密码不能为空",
					Toast.LENGTH_LONG).show();
		}
	}

}
