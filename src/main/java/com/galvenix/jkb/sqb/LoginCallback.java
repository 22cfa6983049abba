/*
 * Handles the login reply. onStart shows a progress indicator and onFinish dismisses it. onSuccess
 * parses the JSON body, reads its code and reports to the login activity as a message: 71 with the
 * parsed profile, 72 for code 0, 73 for code -1. Parse errors and network failures both end in
 * onFailure, which sends 74.
 */
package com.galvenix.jkb.sqb;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.data.ResumeInfo;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.PrefsUtil;

class LoginCallback extends ResponseCallback {

	final JK_BloodLoginActivity activity;

	LoginCallback(JK_BloodLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ProgressHelper.show(activity, "登录中...");
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		ProgressHelper.dismiss();
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject response = new JSONObject(content);
			// 获取返回的状态信息
			String status = CommonUtils.optNonEmptyString(response,
					"code");
			// 如果状态是1则登陆成功
			if (status == "1" || "1".equals(status)) {
				String msg = CommonUtils.optNonEmptyString(
						response, "msg");
				// The msg value is itself JSON text, so it is parsed a second time before
				// ResumeInfo.parseProfile reads it.
				JSONObject msgData = new JSONObject(msg);
				ResumeInfo resume = ResumeInfo.parseProfile(msgData);
				activity.sendLoginMessage(71, resume);
				
				// Credentials go into the sqb_user_data preferences only after a successful login,
				// and only when LoginButtonListener has set checked.
				if (!(CommonUtils.isBlank(activity.userName))
						&& !(CommonUtils.isBlank(activity.password)) && activity.checked) {
					PrefsUtil.putString("sqb_user_data",
							"sqb_user_name", activity.userName);
					PrefsUtil.putString("sqb_user_data",
							"sqb_user_passwd", activity.password);
				}
			}
			// 状态为0则密码错误。
			else if (status == "0" || "0".equals(status)) {
				activity.sendLoginMessage(72, null);
			}
			// 状态为-1则用户名错误。
			else if (status == "-1" || "-1".equals(status)) {
				activity.sendLoginMessage(73, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed body is reported like a network failure, and the return skips
			// super.onSuccess.
			onFailure(e, content);
			return;
		}
		DebugLog.log("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.sendLoginMessage(74, "");
		DebugLog.log("失败：" + content);
		super.onFailure(error, content);
	}

}
