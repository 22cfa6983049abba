/*
 * Handles results on the feedback screen: 20 or 21 closes any progress dialog, shows a success or
 * a retry toast, and finishes the screen; other codes are ignored.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.ui.ProgressHelper;

class NewFeedBackHandler extends Handler {

	final JK_NewFeedBack activity;

	NewFeedBackHandler(JK_NewFeedBack activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			ProgressHelper.dismiss();
			Toast.makeText(activity,
					"提交成功！", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
			break;
		case 21:
			ProgressHelper.dismiss();
			Toast.makeText(activity, "提交失败，请重试！",
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		
		}
	}

}
