package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.model.QuestionRemark;

import java.util.List;

/**
 * 1: a page of comments for the filter in arg1 (dropped if the filter changed meanwhile);
 * 2: no more comments.
 */
class AllCommentHandler extends Handler {
	final SHB_AllCommentActivity activity;

	AllCommentHandler(SHB_AllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.arg1 == activity.loadMode) {
				List list = (List) msg.obj;
				for (Object item : list) {
					if (item != null && activity.matchesMode((QuestionRemark) item)) {
						activity.comments.add(item);
					}
				}
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			Toast.makeText(activity, "无更多数据", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
