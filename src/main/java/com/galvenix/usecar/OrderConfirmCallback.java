package com.galvenix.usecar;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

// 提交订单回调
class OrderConfirmCallback extends ResponseCallback {

	final YCB_JiejiOrderConfirmActivity activity;

	OrderConfirmCallback(YCB_JiejiOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showProgress();
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		activity.hideProgress();
		super.onFinish();
	}

	/**
	 * Posts message 21 only when the reply parses as JSON with code 1.
	 */
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.getInt("code") == 1) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 21;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(22);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(22);
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 22;
		activity.handler.sendMessage(msg);
		DebugLog.log("失败：" + strMsg);
		super.onFailure(t, strMsg);
	}
}
