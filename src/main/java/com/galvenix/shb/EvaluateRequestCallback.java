package com.galvenix.shb;

import android.os.Message;

import com.galvenix.model.parser.IncomeReportParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * One page of orders awaiting evaluation: a non-empty page advances pageNo and posts 1 with the
 * list, an empty one posts 2.
 */
class EvaluateRequestCallback extends ResponseCallback {
	final SHB_ToEvaluate evaluateActivity;

	EvaluateRequestCallback(SHB_ToEvaluate parent0) {
		this.evaluateActivity = parent0;
	}

	@Override
	public void onFinish() {
		// Lets the scroll listener ask for the next page again, whatever the outcome.
		evaluateActivity.hasMore = true;
		super.onFinish();
	}

	@Override
	public void onSuccess(String result) {
		try {
			ArrayList list = IncomeReportParser.parseIncomeReports(result);
			Message m = evaluateActivity.handler.obtainMessage();
			if (list != null && list.size() > 0) {
				evaluateActivity.pageNo++;
				m.what = 1;
				m.obj = list;
			} else {
				m.what = 2;
			}
			evaluateActivity.handler.sendMessage(m);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.print("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		DebugLog.print("失败：" + content);
		super.onFailure(error, content);
	}
}
