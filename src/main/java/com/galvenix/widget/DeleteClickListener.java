/*
 * Click handler for one row's delete button: it sends message 1002, carrying the user at the
 * stored position in the adapter's list, to the dialog's handler.
 */
package com.galvenix.widget;

import android.os.Message;
import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	
	final UserSelectDialog.UserListAdapter adapter;
	private final int position;
	
	DeleteClickListener(UserSelectDialog.UserListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.users != null && adapter.users.size() > 0){
			Message msg = new Message();
			msg.what = 1002;
			msg.obj = adapter.users.get(position);
			adapter.dialog.handler.sendMessage(msg);
		}			
	}
}
