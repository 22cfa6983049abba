/*
 * Tracks the register HTTP request for the register activity. It opens a progress dialog when the
 * request starts and cancels it when the request finishes. It turns the reply's code field into
 * message 10, 11 or 12 for RegisterResultHandler, and a transport failure also posts 11.
 */
package com.galvenix.usecar;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import org.json.JSONObject;

class RegisterRequestCallback extends ResponseCallback {

	final YCB_RegisterActivity activity;

	RegisterRequestCallback(YCB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		Message message = activity.handler.obtainMessage();
		message.what = 11;
		activity.handler.sendMessage(message);
		DebugLog.log("失败：" + arg1);
		// Each override does its own work first and then calls super, so the base callback's
		// behaviour still runs.
		super.onFailure(arg0, arg1);
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		// The dialog is cancelled only if it exists and is still showing, so a finish after the
		// user has closed it does nothing.
		if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		activity.showProgressDialog();
		super.onStart();
	}

	@Override
	public void onSuccess(String arg0) {
		// If parsing fails, registerCode is set to 0, so the message below reports a failure.
		try {
			JSONObject object = new JSONObject(arg0);
			activity.registerCode = object.getInt("code");
		} catch (Exception e) {
			activity.registerCode = 0;
			e.printStackTrace();
		}
		// Code 1 maps to message 10, 0 to 11 and 2 to 12; any other value, such as 3, falls
		// through to 11 with no text.
		if (activity.registerCode == 1) {
			Message message = activity.handler.obtainMessage();
			message.what = 10;
			message.obj = "注册成功";
			activity.handler.sendMessage(message);
		} else if (activity.registerCode == 0) {
			Message message = activity.handler.obtainMessage();
			message.what = 11;
			message.obj = "注册失败";
			activity.handler.sendMessage(message);
		} else if (activity.registerCode == 2) {
			Message message = activity.handler.obtainMessage();
			message.what = 12;
			message.obj = "账号已存在";
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 11;
			activity.handler.sendMessage(message);
		}
		DebugLog.log("成功：" + arg0);
		super.onSuccess(arg0);
	}
}
