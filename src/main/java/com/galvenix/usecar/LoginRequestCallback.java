/*
 * Callback for the login HTTP request that shows progress while the request runs and turns the
 * reply into a message for the login activity. A reply that parses as JSON becomes a UserAccount
 * sent as message 1. A parse error or a request failure sends message 2 with an empty string, and
 * LoginResultHandler shows message 2 as a wrong-credentials toast.
 */
package com.galvenix.usecar;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.data.UserAccount;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

class LoginRequestCallback extends ResponseCallback {
	final YCB_LoginActivity activity;

	LoginRequestCallback(YCB_LoginActivity ref) {
		activity = ref;
	}

	@Override
	public void onStart() {

		activity.showProgress();
		DebugLog.info("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.info("完成");
		// LoginResultHandler also dismisses progress when it handles each message, so the
		// indicator is cleared on both the success and failure paths.
		activity.dismissProgress();
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		// A JSONException is reported like any other failure, as message 2.
		try {
			JSONObject json = new JSONObject(content);
			UserAccount ua = UserAccount.parseAccount(json);
			activity.sendMessage(1, ua);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.sendMessage(2, "");
		}

		DebugLog.info("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.sendMessage(2, "");
		DebugLog.info("失败：" + content);
		super.onFailure(error, content);
	}

}
