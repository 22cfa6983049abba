/*
 * Network callback for the main screen's summary data: it takes the first element of the JSON
 * array reply and posts it to uiHandler as message 22, or posts 23 when the request fails.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;

class NewMainDataCallback extends ResponseCallback {

	final JK_NewMainActivity activity;

	NewMainDataCallback(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		// Dismisses the progress dialog even though onStart here shows none.
		ProgressHelper.dismiss();
		super.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONArray ja = new JSONArray(response);
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 22;
			// NewMainHandler casts this element to JSONObject; an empty array throws here instead,
			// so nothing is posted.
			msg.obj = ja.get(0);
			activity.uiHandler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("成功："+response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable error, String response) {
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 23;
		activity.uiHandler.sendMessage(msg);
		DebugLog.log("失败："+response);
		super.onFailure(error, response);
	}

}
