/*
 * Applies list messages for the dialog on the handler's looper thread. Message 1001 rebinds the
 * adapter, 1002 removes one saved user and reloads the list from preferences, and 1003 replaces
 * the list's contents with a list loaded in the background.
 */
package com.galvenix.widget;

import android.os.Handler;
import android.os.Message;

import com.galvenix.data.SimpleItem;
import com.galvenix.util.PrefsUtil;

import java.util.List;

class UserDialogHandler extends Handler{
	
	final UserSelectDialog dialog;
	
	UserDialogHandler(UserSelectDialog dialog){
		this.dialog = dialog;
	}

	/**
	 * @param msg android.os.Message
	 */
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
			case 1001:
				dialog.refreshUsers();
				break;
			case 1002:
				SimpleItem simpleItem = (SimpleItem)msg.obj;
				if(simpleItem != null){
					// Removes the item saved under its title, then reloads the list
					// from preferences.
					PrefsUtil.remove("login_user_per_name", simpleItem.title);
					if(dialog.users != null){
						dialog.users.clear();
					}
				}
				dialog.users = PrefsUtil.getObjectList("login_user_per_name");
				dialog.refreshUsers();
				break;
			case 1003:
				// Clearing and refilling the same list object keeps the adapter, which holds that
				// same reference, in step.
				List users = (List)msg.obj;
				if(dialog.users != null && dialog.users.size() > 0){
					dialog.users.clear();
				}
				dialog.users.addAll(users);
				dialog.refreshUsers();
				break;
		}		
	}
}
