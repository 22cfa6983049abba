/*
 * Response callback for an order submission on the confirm screen. onStart shows the activity's
 * submit dialog and onFinish dismisses it, while the outcome becomes a message on
 * activity.handler: 11 for an accepted order and 12 for a rejected reply, unparseable reply or
 * request failure.
 */
package com.galvenix.usecar;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

// 提交订单回调
class ShizuOrderConfirmCallback extends ResponseCallback {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmCallback(YCB_ShizuOrderConfirmActivity activity) {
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
	 * Posts message 11 only when the reply parses as JSON with code 1. Other codes post message 12,
	 * and a parse error is printed and posts message 12.
	 */
	@Override
	public void onSuccess(String response) {

		try {
			// For example {"code":1} posts 11 and {"code":0} posts 12; a body that is not JSON or
			// lacks "code" makes the parse throw JSONException and also posts 12. The message is
			// sent before super.onSuccess runs.
			JSONObject obj = new JSONObject(response);
			int issubmit = obj.getInt("code");
			if (issubmit == 1) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 11;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(12);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(12);
		}

		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {

		// A failed request maps to the same code 12 as a rejected order, so the handler cannot
		// tell them apart.
		Message msg = activity.handler.obtainMessage();
		msg.what = 12;
		activity.handler.sendMessage(msg);
		DebugLog.log("失败：" + strMsg);
		super.onFailure(t, strMsg);
	}
}
