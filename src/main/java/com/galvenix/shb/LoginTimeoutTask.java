/*
 * Posted by the login button with a 15-second delay; when it runs it closes the progress dialog
 * and sends message 3 so LoginHandler shows the timeout dialog.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.ui.ProgressHelper;

/**
 * 登录超时
 */
class LoginTimeoutTask implements Runnable {
	final SHB_LoginActivity activity;
	LoginTimeoutTask(SHB_LoginActivity activity){
		this.activity=activity;
	}
	@Override
    public void run() {
		ProgressHelper.dismiss();
		Message msg = activity.uiHandler.obtainMessage();
		msg.what=3;	
		activity.uiHandler.sendMessage(msg);
    }
}
