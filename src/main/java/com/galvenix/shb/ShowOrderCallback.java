package com.galvenix.shb;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import org.json.JSONObject;

/**
 * Reply to the show-order upload: code 1 posts 1, anything else 2.
 */
class ShowOrderCallback extends ResponseCallback {
	final SHB_ShowOrderActivity activity;

	ShowOrderCallback(SHB_ShowOrderActivity activity) {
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
		int what = 2;
		try {
			if (!CommonUtils.isBlank(content) && new JSONObject(content).optLong("code") == 1) {
				what = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(what);
		DebugLog.print("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.handler.sendEmptyMessage(2);
		DebugLog.print("失败：" + content);
		super.onFailure(error, content);
	}
}
