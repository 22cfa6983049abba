package com.galvenix.daijiabao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijia.DaiJiaBaoMainTab;
import com.galvenix.data.UserDetail;
import com.galvenix.util.PrefsUtil;

import org.json.JSONObject;

class InitResultHandler extends Handler {
	final DW_InitActivity activity;

	InitResultHandler(DW_InitActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			Object mainResult = (String) msg.obj;
			if ((mainResult != null) && (((String) mainResult).length() > 3)) {
				try {
					JSONObject json = new JSONObject(
							(String) mainResult);
					EdjApp.getInstance().userDetail = UserDetail
							.fromJson(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Intent mainIntent = new Intent(activity,
					DW_DaiJiaBaoMainTab.class);
			mainIntent.putExtras(new Bundle());
			activity.startActivity(mainIntent);
			activity.finish();
			return;
		case 6:
			Object autoResult = (String) msg.obj;
			if ((autoResult != null) && (((String) autoResult).length() > 3)) {
				try {
					JSONObject json = new JSONObject(
							(String) autoResult);
					EdjApp.getInstance().userDetail = UserDetail
							.fromJson(json);
					if ((activity.loginUser != null)
							&& (EdjApp
									.getInstance().userDetail.getContactPhone()
									.equals(activity.loginUser.title)))
						PrefsUtil.putObject("login_user_per_name",
								activity.loginUser.title, activity.loginUser);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Intent tabIntent = new Intent(activity,
					DaiJiaBaoMainTab.class);
			activity.startActivity(tabIntent);
			activity.finish();
			return;
		case 5:
			Toast.makeText(activity, "请检查网络是否正常", Toast.LENGTH_LONG).show();
			Intent offlineIntent = new Intent(activity,
					DW_LoginActivity.class);
			activity.startActivity(offlineIntent);
			activity.finish();
			return;
		case 3:
			Object loginResult = (String) msg.obj;
			Intent loginIntent = new Intent(activity,
					DW_LoginActivity.class);
			loginIntent.putExtra("islogout", false);
			activity.startActivity(loginIntent);
			activity.finish();
			return;
		}

	}
}
