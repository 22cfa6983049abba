/*
 * Background job that reads the saved user list from preferences and hands it to the dialog as
 * message 1003.
 */
package com.galvenix.widget;

import com.galvenix.util.PrefsUtil;

import java.util.List;

class LoadUsersTask implements Runnable{
	
	final UserSelectDialog dialog;
	
	LoadUsersTask(UserSelectDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void run() {
		List users = PrefsUtil.getObjectList("login_user_per_name");
		dialog.postMessage(1003, users);
	}
}
