package com.galvenix.shb;


import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONObject;

/**
 * Reply to the SMS-code request of the registration screen: ret "success" posts 1, anything
 * else 2.
 */
class RegisterCodeCallback extends ResponseCallback {
	final SHB_RegisterActivity activity;

	RegisterCodeCallback(SHB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		int what = 2;
		try {
			if (!CommonUtils.isBlank(content)
					&& "success".equals(new JSONObject(content).optString("ret"))) {
				what = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.sendEmptyMessage(what);
		DebugLog.print("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.uiHandler.sendEmptyMessage(2);
		DebugLog.print("失败：" + content);
		super.onFailure(error, content);
	}
}
