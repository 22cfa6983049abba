package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.ui.ProgressHelper;

class NewMoreHandler extends Handler {

	final JK_NewMoreActivity activity;

	NewMoreHandler(JK_NewMoreActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			ProgressHelper.dismiss();
			// Only a successful submission shows the profile hints; unlike the feedback screen,
			// neither outcome closes this screen.
			activity.showProfileHints();
			Toast.makeText(activity,
					"提交成功！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 21:
			ProgressHelper.dismiss();
			Toast.makeText(activity, "提交失败，请重试！",
					Toast.LENGTH_SHORT).show();
			break;
		
		}
	}

}
