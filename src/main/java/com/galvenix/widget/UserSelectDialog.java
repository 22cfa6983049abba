/*
 * Dialog that lists saved users, with buttons to cancel, to confirm and to toggle a delete mode.
 * Every change to the list goes through messages to a single handler: 1001 rebinds the adapter,
 * 1002 removes one user, and 1003 replaces the list with one that LoadUsersTask loads in the
 * background. The constructor builds the views, shows the dialog and then starts that load, so the
 * list first shows what the caller passed and is replaced when the load arrives. Selection results
 * stay in selectedUser and selectResult for the host to read after the dialog closes.
 */
package com.galvenix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.app.UnRegisterManager;
import com.galvenix.data.SimpleItem;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserSelectDialog extends Dialog{
		
	Activity activity;
	Context context;
	CancelClickListener cancelListener;
	ConfirmClickListener confirmListener;
	EditModeClickListener deleteModeListener;
	public static int MODE_NORMAL = 0;
	public static int MODE_LOGIN = 1;
	private int mode;
	UserListAdapter adapter;
	Button confirmButton;
	Button returnButton;
	Button clearUserButton;
	ListView userList;
	/**
	 * Stays 0 unless a user is picked while the host is the login screen; then it becomes 1.
	 */
	int selectResult = 0;
	SimpleItem selectedUser;
	private boolean inDeleteMode;
	private final int MSG_REFRESH = 1001;
	private final int MSG_SELECT_USER = 1002;
	private final int MSG_LOAD_USERS = 1003;
	/**
	 * A Handler built this way runs handleMessage on the looper of the thread that creates the
	 * dialog, so list changes land there even when the background load posts them.
	 */
	Handler handler = new UserDialogHandler(this);
	List users = new ArrayList();
	ViewHolder holder = null;
	UnRegisterManager callback;
	
	public UserSelectDialog(Context context,
							UnRegisterManager callback,
							int theme, int mode,
							List users) {
		super(context, theme);
		
		this.callback = callback;
		this.context = context;
		// The context must be an Activity, or this cast fails.
		this.activity = (Activity)context;
		this.mode = mode;
		// The caller's list replaces the empty default, and message 1003 later clears and refills
		// this same object.
		this.users = users;
		
		this.setContentView(R.layout.pop_layout);
		cancelListener = new CancelClickListener();
		confirmListener = new ConfirmClickListener();
		deleteModeListener = new EditModeClickListener();
		confirmButton = (Button)this.findViewById(R.id.confirm_button);
		returnButton = (Button)this.findViewById(R.id.return_button);
		clearUserButton = (Button)this.findViewById(R.id.clearUser_button);
		returnButton.setOnClickListener(cancelListener);
		confirmButton.setOnClickListener(confirmListener);
		clearUserButton.setOnClickListener(deleteModeListener);
		userList = (ListView)this.findViewById(R.id.userList);
		adapter = new UserListAdapter();
		adapter.setUsers(users);
		userList.setAdapter(adapter);
		// Field initializers, including itemClickListener declared further down, all run before
		// this constructor body, so the listener is already set here.
		userList.setOnItemClickListener(itemClickListener);
		// The message is queued rather than handled now, so the rebind happens on the handler's
		// next turn.
		postMessage(MSG_REFRESH);
		updateConfirmButton();
		
		configureWindow();
		
		this.show();
		
		CommonUtils.threadPool.submit(new LoadUsersTask(this));
	}
		
	final void refreshUsers(){
		adapter.setUsers(users);
		adapter.notifyDataSetChanged();
	}
		
	public void postMessage(int what){
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	public void postMessage(int what, Object obj){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	public void updateConfirmButton(){
		// Login mode hides the confirm button; other modes keep the visibility set in the layout.
		if(mode == MODE_LOGIN){
			confirmButton.setVisibility(View.GONE);
			return;
		}
	}
	
	public SimpleItem getSelectedUser(){
		return selectedUser;
	}
	
	public int getSelectResult(){
		return selectResult;
	}

	private AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);
	
	class UserListAdapter extends BaseAdapter{
		final UserSelectDialog dialog = UserSelectDialog.this;
		List users;
		LayoutInflater inflater = LayoutInflater.from(context);

		/**
		 * 返回列表的项目数量，有多少个Item
		 * @return int
		 */
		@Override
		public int getCount()
		{
			// A null list shows as empty.
			return users != null ? users.size() : 0;
		}
		
		public void setUsers(List users){
			this.users = users;
		}

		/**
		 * 不返回项目对象，始终为null
		 * @return java.lang.object
		 * @param position int
		 */
		@Override
		public Object getItem(int position)
		{
			// The click handlers read the user list directly, so nothing here depends on this
			// returning an item.
			return null;
		}

		/**
		 * 获得指定位置项目的ID，一般返回其位置即通常的即可。
		 * @return long
		 * @param position int
		 */
		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * 返回指定位置项目视图
		 * @return android.view.View
		 * @param position 当前项目的位置
		 * @param convertView android.view.View
		 * @param parent android.view.VIewGroup
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			SimpleItem simpleItem = (SimpleItem)users.get(position);
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.pop_list, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.user_name);
				holder.phoneView = (TextView)convertView.findViewById(R.id.user_telNum);
				holder.deleteButton = (Button)convertView.findViewById(R.id.delete_button);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			// Rows follow inDeleteMode on each bind, so a toggle only shows after the adapter is
			// notified.
			if (inDeleteMode){
				holder.deleteButton.setVisibility(View.VISIBLE);
			}else{
				holder.deleteButton.setVisibility(View.GONE);
			}
			// content is shown as the name and title as the number; title is also the key that a
			// delete removes from preferences.
			holder.nameView.setText(simpleItem.content);
			holder.phoneView.setText(simpleItem.title);
			// A new listener on every bind keeps a recycled row's delete button tied to the
			// position that row now shows.
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
			return convertView;
		}
	}
	
	public void configureWindow(){
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		window.setBackgroundDrawableResource(R.color.vifrification);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setAttributes(layoutParams);
	}
	
	class ViewHolder{
		TextView nameView;
		TextView phoneView;
		Button deleteButton;
	}
	
	class CancelClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
	
	class ConfirmClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			dismiss();
			// Confirm closes the dialog and then asks the host callback to unregister.
			callback.unregister();
		}
	}
	
	class EditModeClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The refresh message makes every visible row rebind and pick up the new delete-button
			// visibility.
			inDeleteMode = !inDeleteMode;
			postMessage(MSG_REFRESH);
		}
	}
}
