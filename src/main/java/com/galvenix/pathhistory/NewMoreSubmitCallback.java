/*
 * Network callback for an upload started from JK_NewMoreActivity: it shows a progress dialog while
 * the request runs and posts 20 to uiHandler when the reply's code is 1, or 21 for any other code,
 * a bad body or a failed request.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class NewMoreSubmitCallback extends ResponseCallback {

	final JK_NewMoreActivity activity;

	NewMoreSubmitCallback(JK_NewMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ProgressHelper.show(activity, "提交中...");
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
	public void onSuccess(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			// A missing or non-numeric code reads as 0 and takes the failure branch; e.g.
			// {"code":1} posts 20 and {"code":3} posts 21.
			int status = jo.optInt("code");
			if (status == 1) {
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 20;
				// NewMoreHandler reads only msg.what, so this text is not shown.
				msg.obj = "添加成功";
				activity.uiHandler.sendMessage(msg);
			} else if (status == 0) {
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 21;
				msg.obj = "添加失败";
				activity.uiHandler.sendMessage(msg);
			} else {
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 21;
				activity.uiHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 21;
			activity.uiHandler.sendMessage(msg);
		}
		DebugLog.log("成功："+response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable error, String response) {
		// A failed request reaches the handler the same way a rejected reply does.
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 21;
		activity.uiHandler.sendMessage(msg);
		DebugLog.log("失败："+response);
		super.onFailure(error, response);
	}

}
