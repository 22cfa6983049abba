/*
 * Starts a login from the form: copies both fields into the activity, then either arms a 15-second
 * timeout and calls the activity's login, or toasts that neither may be empty.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class LoginClickListener implements View.OnClickListener {
	final SHB_LoginActivity activity;
	LoginClickListener(SHB_LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.userName = activity.userInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		// Set before the empty check, so a rejected attempt also leaves it true; the response
		// callback saves credentials only while it is set.
		activity.loginInProgress=true;
		if(activity.userName!=null&&!activity.userName.equals("")&&activity.password!=null&&!activity.password.equals("")) {
			EdjApp.getInstance().appMode=0;
			// Removing first keeps repeated taps from leaving several timeouts pending.
			activity.handler.removeCallbacks(activity.runnable);    
			activity.handler.postDelayed(activity.runnable, 15000); 
			activity.login(activity.userName, activity.password);
			CommonUtils.hideKeyboard(activity, activity);
		} else {
			Toast.makeText(activity, "用户名或密码不能为空", Toast.LENGTH_LONG).show();
		}
	}
}
