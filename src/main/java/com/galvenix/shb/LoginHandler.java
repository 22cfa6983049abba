/*
 * Shows login outcomes on the UI thread: every message first cancels the pending timeout, then 1
 * opens user info and closes login, 2 shows a wrong-credentials dialog and 3 shows a
 * connection-timeout dialog.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
    final SHB_LoginActivity activity;
    LoginHandler(SHB_LoginActivity activity){
    	this.activity=activity;
    }
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Done for every message, including 3, which the timeout task itself sends.
			activity.handler.removeCallbacks(activity.runnable); 
			switch (msg.what) {
			case 1:
				Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
				activity.openUserInfo();
				activity.finish();
				break;
			case 2:
				// No dialog is built while the activity is finishing, so none is attached to a
				// closing window.
				if(!activity.isFinishing()){
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("提示");
					builder.setMessage("登录账号或密码不正确");
					builder.setPositiveButton("确定", new LoginErrorDialogListener(this));
					builder.show();
				}
				break;
			case 3:
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("连接超时，请重试");
				builder.setPositiveButton("确定", new TimeoutDialogListener(this));
				builder.show();
				break;
			default:
				break;
			}

		}
    
}
