/*
 * Turns the feedback task's result codes into UI on the thread whose looper the handler was built
 * on: 33 shows an alert with the text from obj, and 34 reopens submission and shows a retry toast.
 * Other codes are ignored.
 */
package com.galvenix.jkb.sqb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class FeedBackHandler extends Handler {

	final JK_BloodFeedBack feedBack;
	FeedBackHandler(JK_BloodFeedBack feedBack) {
		this.feedBack = feedBack;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 33 :
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(feedBack);
				alertDialog.setIcon(R.drawable.jz_icon).setTitle("提示")
						.setMessage(msg.obj.toString())
						.setPositiveButton(feedBack.getResources().getString(R.string.ok),
								new FeedBackDialogListener(this));
				// The alert is kept in the activity's progressDialog field before it is shown.
				feedBack.progressDialog = alertDialog.create();
				feedBack.progressDialog.show();
				break;
			case 34 :
				// Lets the next tap submit again.
				feedBack.state = 0;
				Toast.makeText(feedBack, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
				break;
		}
	}
	
}
