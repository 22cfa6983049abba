/*
 * Handles the reply for one page of records. The body is parsed as a JSON array of
 * BloodPressureRecord into activity.pendingList, which then goes to messageHandler as message 8; a
 * parse error or failed request posts 7 instead. onStart shows the activity's load progress bar,
 * and onFinish hides it and dismisses any ProgressHelper indicator.
 */
package com.galvenix.jkb.sqb;

import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import com.galvenix.data.BloodPressureRecord;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;

class MainSugarCallback extends ResponseCallback {

	final JK_BloodMainActivity activity;

	MainSugarCallback(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		activity.loadProgressBar.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		activity.loadProgressBar.setVisibility(View.GONE);
		ProgressHelper.dismiss();
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		// 初始化数据
		try {
			JSONArray response = new JSONArray(content);
			activity.pendingList = BloodPressureRecord.parseList(response);
			System.out.println("---------------"
					+ String.valueOf(activity.pendingList));
		} catch (JSONException e) {
			e.printStackTrace();
			// On a bad body, 7 is posted and super.onSuccess still runs, but message 8 is never
			// sent.
			activity.postMessage(7, "");
			super.onSuccess(content);
			return;
		}
		// obtainMessage returns a pooled Message already targeted at messageHandler.
		Message message = activity.messageHandler.obtainMessage();
		message.what = 8;
		message.obj = activity.pendingList;
		activity.messageHandler.sendMessage(message);
		DebugLog.log("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.postMessage(7, "");
		DebugLog.log("失败：" + content);
		super.onFailure(error, content);
	}

}
