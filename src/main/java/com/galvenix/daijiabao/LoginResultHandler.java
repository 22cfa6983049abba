package com.galvenix.daijiabao;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.SimpleItem;
import com.galvenix.data.UserDetail;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;

import org.json.JSONObject;

class LoginResultHandler extends Handler {
	final DW_LoginActivity activity;

	LoginResultHandler(DW_LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing()))
			this.activity.progressDialog.cancel();
		this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);
		switch (msg.what) {
		case 1:
			Object loginResult = (String) msg.obj;
			if ((loginResult != null)
					&& (((String) loginResult).length() > 3)) {
				try {
					JSONObject json = new JSONObject(
							(String) loginResult);
					EdjApp.getInstance().userDetail = UserDetail
							.fromJson(json);
					SimpleItem item = new SimpleItem();
					item.checked = this.activity.flag;
					if (!CommonUtils
							.isBlank(EdjApp.getInstance().userDetail
									.getUserName()))
						item.content = EdjApp.getInstance().userDetail
								.getUserName();
					if (!CommonUtils.isBlank(this.activity.userName))
						item.title = this.activity.userName;
					if (this.activity.flag
							&& !CommonUtils.isBlank(this.activity.password))
						item.url = this.activity.password;
					if (!this.activity.loggedIn)
						PrefsUtil.putObject("login_user_per_name",
								this.activity.userName, item);
					if ((DW_DaiJiaBaoMainTab.instance != null)
							&& (!DW_DaiJiaBaoMainTab.instance.isFinishing()))
						DW_DaiJiaBaoMainTab.instance.finish();
					Intent mainIntent = new Intent(this.activity,
								DW_DaiJiaBaoMainTab.class);
					mainIntent.putExtras(new Bundle());
					this.activity.startActivity(mainIntent);
					this.activity.finish();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.activity, "登录失败", 1).show();
				}
			} else {
				return;
			}
			return;
		case 2:
			if (!this.activity.isFinishing()) {
				AlertDialog.Builder failBuilder = new AlertDialog.Builder(
						this.activity);
				failBuilder.setTitle("提示");
				failBuilder.setMessage("登录失败");
				failBuilder.setPositiveButton("确定",
						new LoginFailDismissListener(
								this));
				failBuilder.show();
				return;
			}
			return;
		case 3:
			AlertDialog.Builder timeoutBuilder = new AlertDialog.Builder(
					this.activity);
			timeoutBuilder.setTitle("提示");
			timeoutBuilder.setMessage("连接超时，请重试");
			timeoutBuilder.setPositiveButton("确定", new TimeoutDismissListener(
					this));
			timeoutBuilder.show();
			return;
		case 5:
			Toast.makeText(this.activity, "请检查网络是否正常", Toast.LENGTH_LONG).show();
			return;
		case 6:
			Object autoLoginResult = (String) msg.obj;
			if ((autoLoginResult != null)
					&& (((String) autoLoginResult).length() > 3)) {
				try {
					JSONObject json = new JSONObject(
							(String) autoLoginResult);
					EdjApp.getInstance().userDetail = UserDetail
							.fromJson(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (this.activity.app.userDetail.getUserName().equals("定位")) {
				Toast.makeText(this.activity, "自动登录失败，请手动登录", Toast.LENGTH_LONG).show();
			} else {
				Intent autoMainIntent = new Intent(this.activity,
						DW_DaiJiaBaoMainTab.class);
				autoMainIntent.putExtras(new Bundle());
				this.activity.startActivity(autoMainIntent);
				this.activity.finish();
			}
			return;
		case 7:
			Object failResult = (String) msg.obj;
			Toast.makeText(this.activity, "自动登录失败，请手动登录", Toast.LENGTH_LONG).show();
			return;
		case 8:
			Object refreshResult = (String) msg.obj;
			if ((refreshResult != null)
					&& (((String) refreshResult).length() > 3)) {
				try {
					JSONObject json = new JSONObject(
							(String) refreshResult);
					EdjApp.getInstance().userDetail = UserDetail
							.fromJson(json);
					if ((this.activity.autoLoginUser != null)
							&& (EdjApp
									.getInstance().userDetail.getContactPhone()
									.equals(this.activity.autoLoginUser.title))
							&& (!this.activity.loggedIn)) {
						PrefsUtil.putObject("login_user_per_name",
								this.activity.userName, this.activity.autoLoginUser);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		return;
	}

}
