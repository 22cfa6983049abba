/*
 * Handles a tap on a saved user in the dialog. It closes the dialog, then either leaves the choice
 * for the login screen to read or opens the login screen for that user.
 */
package com.galvenix.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.SimpleItem;
import com.galvenix.daijiabao.DW_LoginActivity;

import java.io.Serializable;

class UserItemClickListener implements AdapterView.OnItemClickListener{
	
	final UserSelectDialog dialog;
	
	UserItemClickListener(UserSelectDialog dialog){
		this.dialog = dialog;
	}
	
	/**
	 * @param parent android.widget.AdapterView
	 * @param view android.view.View
	 * @param position int
	 * @param id long
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if(dialog.users != null && dialog.users.size() > 0){
			dialog.dismiss();
			// The two branches differ only outside the login screen. There, tapping the signed-in
			// user's own entry shows a toast, and tapping any other entry starts the login screen
			// with that user as an extra and finishes the current activity.
			if(((SimpleItem)dialog.users.get(position)).title.equals(EdjApp.getInstance().userDetail.getUserName())){
				if(dialog.activity instanceof DW_LoginActivity){
					// Inside the login screen, SINGLE_TOP reuses the instance already at the top
					// instead of stacking a new one, and the choice is left in selectedUser with
					// selectResult set to 1 for the caller to read.
					Intent intent = new Intent(dialog.activity, DW_LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					dialog.activity.startActivity(intent);
					dialog.selectedUser = (SimpleItem)dialog.users.get(position);
					dialog.selectResult = 1;
				}else{
					Toast.makeText(dialog.activity, "用户已登录", Toast.LENGTH_SHORT).show();
				}
			}else{
				if(dialog.activity instanceof DW_LoginActivity){
					Intent intent = new Intent(dialog.activity, DW_LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					dialog.activity.startActivity(intent);
					dialog.selectedUser = (SimpleItem)dialog.users.get(position);
					dialog.selectResult = 1;
				}else{
					Intent intent = new Intent(dialog.activity, DW_LoginActivity.class);
					intent.putExtra("login_auto_user", (Serializable)dialog.users.get(position));
					dialog.activity.startActivity(intent);
					dialog.activity.finish();
				}
			}
		}
	}
}
