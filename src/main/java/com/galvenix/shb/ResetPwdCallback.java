package com.galvenix.shb;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONObject;

/**
 * Reply to the password change: ret "success" posts 3 (success page), anything else 4.
 */
class ResetPwdCallback extends ResponseCallback {
	final SHB_FindPWDActivity activity;

	ResetPwdCallback(SHB_FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ProgressHelper.show(activity, "提交中...");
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
			if (!CommonUtils.isBlank(content)
					&& "success".equals(new JSONObject(content).optString("ret"))) {
				msg.what = 3;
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
