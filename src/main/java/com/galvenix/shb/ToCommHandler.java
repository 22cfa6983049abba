package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.model.QuestionRemark;

/**
 * 1: comment saved; 2: comment not saved; 3: existing comment loaded (obj).
 */
class ToCommHandler extends Handler {
	final SHB_ToCommActivity activity;

	ToCommHandler(SHB_ToCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.onCommented();
			break;
		case 2:
			Toast.makeText(activity, R.string.shb_order_comment_faile, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			activity.showComment((QuestionRemark) msg.obj);
			break;
		default:
			break;
		}
	}
}
