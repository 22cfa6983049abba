package com.galvenix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.galvenix.daijiabao.DW_DaiJiaBaoMainTab;
import com.galvenix.daijiabao.DW_LoginActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.pathhistory.JKBMainTab;
import com.galvenix.pathhistory.JK_LoginActivity;
import com.galvenix.pathhistory.JK_NewMainTab;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PrefsUtil;

import java.util.Timer;

/**
 * Logs a sub-app user out on the server (DjApi.exit) and returns to its login screen. The screen's
 * handler forwards every message's what to dispatch: 4 busy, 1 done, 2 failed, 3 timed out, 5
 * server error, 6 no network. Built before the activity's super.onCreate, so the constructor only
 * stores its arguments.
 */
public class UnRegisterManager {

	public Activity activity;
	public Handler handler;
	private ProgressDialog progressDialog;
	private Timer timer;

	public UnRegisterManager(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** Asks for confirmation; OK runs the server logout (UpdateDialogListener). */
	public void unregister() {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle("注销")
				.setMessage("您确认退出登录吗？")
				.setNegativeButton("取消", new NoopDialogListener(this))
				.setPositiveButton("确定", new UpdateDialogListener(this)).show();
	}

	public void unRegister() {
		unregister();
	}

	/** Asks for confirmation, then leaves the sub-app through CommonUtils.exitApp. */
	public void unregisterAll() {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle("退出")
				.setMessage("您确认退出吗？")
				.setNegativeButton("取消", new NoopDialogListener(this))
				.setPositiveButton("确定", new SettingsDialogListener(this)).show();
	}

	/** Back to the portal home, as CommonUtils.exitApp does from a sub-app. */
	public void openPortal() {
		CommonUtils.exitApp(activity);
	}

	/** The server logout counts as timed out (what 3) if no answer came within 15 s. */
	public void startTimer(Handler h) {
		cancelTimer();
		timer = new Timer();
		timer.schedule(new TimeoutTimerTask(this, h), 15000);
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	public void dispatch(int what) {
		switch (what) {
		case 4:
			dismissProgress();
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("正在注销中...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			break;
		case 1:
			cancelTimer();
			dismissProgress();
			Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
			openLogin();
			break;
		case 2:
			cancelTimer();
			dismissProgress();
			Toast.makeText(activity, "注销失败，请重试", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// Ignored once the answer came (the dialog is gone by then).
			if (progressDialog != null) {
				cancelTimer();
				dismissProgress();
				Toast.makeText(activity, "连接超时，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:
			cancelTimer();
			dismissProgress();
			Toast.makeText(activity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			cancelTimer();
			dismissProgress();
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle("网络未连接")
					.setMessage("当前网络不可用，是否设置网络？")
					.setPositiveButton("设置", new WifiSettingsListener(this))
					.setNegativeButton("取消", new NoopDialogListener(this)).show();
			break;
		default:
			break;
		}
	}

	/** Drops the sub-app's saved login and replaces its screens with its login screen. */
	private void openLogin() {
		if (CommonUtils.currentApp == 3) {
			PrefsUtil.remove("jkb_user_data", "jkb_user_name");
			PrefsUtil.remove("jkb_user_data", "jkb_user_passwd");
			PrefsUtil.remove("jkb_user_data", "jkb_islogin");
			activity.startActivity(new Intent(activity, JK_LoginActivity.class));
			if (JKBMainTab.instance != null && !JKBMainTab.instance.isFinishing()) {
				JKBMainTab.instance.finish();
			}
			if (JK_NewMainTab.instance != null && !JK_NewMainTab.instance.isFinishing()) {
				JK_NewMainTab.instance.finish();
			}
			activity.finish();
		} else if (CommonUtils.currentApp == 4) {
			activity.startActivity(new Intent(activity, DW_LoginActivity.class));
			if (DW_DaiJiaBaoMainTab.instance != null && !DW_DaiJiaBaoMainTab.instance.isFinishing()) {
				DW_DaiJiaBaoMainTab.instance.finish();
			}
			activity.finish();
		} else {
			CommonUtils.exitApp(activity);
		}
	}
}
