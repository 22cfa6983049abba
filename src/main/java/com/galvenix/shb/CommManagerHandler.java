package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * 1: a page for the tab in arg1 (dropped if the tab changed meanwhile; on "service to me" the
 * badge shows how many are listed); 2: no more comments.
 */
class CommManagerHandler extends Handler {
	final SHB_ToComm_ManagerActivity activity;

	CommManagerHandler(SHB_ToComm_ManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 != activity.mode) {
			return;
		}
		switch (msg.what) {
		case 1:
			for (Object item : (List) msg.obj) {
				if (item != null) {
					activity.comments.add(item);
				}
			}
			activity.adapter.notifyDataSetChanged();
			if (msg.arg1 == SHB_ToComm_ManagerActivity.MODE_SERVICE2ME) {
				activity.newCountText.setText(activity.comments.size() + "");
				activity.newCountText.setVisibility(View.VISIBLE);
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
