/*
 * Response callback for an order submission on the confirm screen. onStart shows the activity's
 * submit dialog and onFinish dismisses it, while the outcome becomes a message on
 * activity.handler: 41 for an accepted order and 42 otherwise, the two codes
 * SongjiOrderConfirmHandler switches on.
 */
package com.galvenix.usecar;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

// 提交订单回调
class SongjiOrderConfirmCallback extends ResponseCallback {

	final YCB_SongjiOrderConfirmActivity activity;

	SongjiOrderConfirmCallback(YCB_SongjiOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showSubmitDialog();
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		activity.dismissSubmitDialog();
		super.onFinish();
	}

	/**
	 * Posts message 41 only when the reply parses as JSON with code 1. Other codes, and a parse
	 * error, post message 42.
	 */
	@Override
	public void onSuccess(String response) {

		try {
			// For example {"code":1} posts 41 and {"code":2} posts 42; a body that is not JSON or
			// lacks "code" makes the parse throw JSONException and also posts 42. The message is
			// sent before super.onSuccess runs.
			JSONObject obj = new JSONObject(response);
			int issubmit = obj.getInt("code");
			if (issubmit == 1) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 41;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(42);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(42);
		}

		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {

		// A failed request maps to the same code 42 as a rejected order.
		Message msg = activity.handler.obtainMessage();
		msg.what = 42;
		activity.handler.sendMessage(msg);
		DebugLog.log("失败：" + strMsg);
		super.onFailure(t, strMsg);
	}
}
