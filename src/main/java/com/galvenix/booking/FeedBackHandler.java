/*
 * Shows the outcome of a feedback submission on the main thread. Message what 53 shows an alert
 * with msg.obj's text whose OK button closes the screen; what 54 shows a failure toast.
 */
package com.galvenix.booking;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class FeedBackHandler extends Handler {
	final Dcb_FeedBack activity;

	FeedBackHandler(Dcb_FeedBack back) {
		this.activity = back;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		// msg.obj must be non-null here, since toString is called on it.
		case 53:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.jz_icon)
					.setTitle("提示")
					.setMessage(msg.obj.toString())
					.setPositiveButton(activity.getResources().getString(R.string.ok), new FeedBackDialogClickListener(this));
			// The alert is kept in the activity's progressDialog field.
			activity.progressDialog  = builder.create();
			activity.progressDialog.show();
			break;
		case 54:
			Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
