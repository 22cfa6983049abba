package com.galvenix.shb;

import android.os.Message;

import com.galvenix.model.parser.QuestionRemarkListParser;
import com.galvenix.model.parser.ServiceRemarkListParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

/**
 * One page of the comment manager for the tab it was asked for (arg1): a non-empty page advances
 * the page number and posts 1 with the list, an empty one posts 2.
 */
class CommManagerLoadCallback extends ResponseCallback {
	final SHB_ToComm_ManagerActivity activity;
	private final int mode;

	CommManagerLoadCallback(SHB_ToComm_ManagerActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onFinish() {
		activity.loaded = true;
		super.onFinish();
	}

	@Override
	public void onSuccess(String content) {
		try {
			ArrayList list = mode == SHB_ToComm_ManagerActivity.MODE_ME2SERVICE
					? QuestionRemarkListParser.parseList(content)
					: ServiceRemarkListParser.parseList(content);
			Message msg = activity.handler.obtainMessage();
			msg.arg1 = mode;
			if (list.size() > 0 && mode == activity.mode) {
				activity.page++;
				msg.what = 1;
				msg.obj = list;
			} else {
				msg.what = 2;
			}
			activity.handler.sendMessage(msg);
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
