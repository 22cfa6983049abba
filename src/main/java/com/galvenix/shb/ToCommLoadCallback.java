package com.galvenix.shb;

import android.os.Message;

import com.galvenix.model.parser.QuestionRemarkListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

/**
 * Existing comment of an order: posts 3 with the first comment found.
 */
class ToCommLoadCallback extends ResponseCallback {
	final SHB_ToCommActivity activity;

	ToCommLoadCallback(SHB_ToCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		try {
			ArrayList list = QuestionRemarkListParser.parseList(content);
			if (list.size() > 0 && list.get(0) != null) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 3;
				msg.obj = list.get(0);
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.print("成功：" + content);
		super.onSuccess(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		DebugLog.print("失败：" + content);
		super.onFailure(error, content);
	}
}
