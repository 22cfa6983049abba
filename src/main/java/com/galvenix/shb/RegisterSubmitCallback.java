package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONObject;

/**
 * Reply to the registration request: ret "success" posts 3, anything else 4 with the server
 * message (msg) when there is one.
 */
class RegisterSubmitCallback extends ResponseCallback {
	final SHB_RegisterActivity activity;

	RegisterSubmitCallback(SHB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ProgressHelper.show(activity, "正在注册.......");
		super.onStart();
	}

	@Override
	public void onFinish() {
		ProgressHelper.dismiss();
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 4;
		try {
			if (!CommonUtils.isBlank(content) && content.startsWith("{")) {
				JSONObject obj = new JSONObject(content);
				if ("success".equals(obj.optString("ret"))) {
					msg.what = 3;
				} else if (!CommonUtils.isBlank(obj.optString("msg"))) {
					msg.obj = obj.optString("msg");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.sendMessage(msg);
		DebugLog.print("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.uiHandler.sendEmptyMessage(4);
		DebugLog.print("失败：" + content);
		super.onFailure(error, content);
	}
}
