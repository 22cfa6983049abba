package com.galvenix.booking;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class SaveCommentHandler extends Handler {
	final Dcb_SaveComment activity;

	SaveCommentHandler(Dcb_SaveComment saveComment) {
		this.activity = saveComment;
	}

	@Override
	public void handleMessage(Message msg) {
		// For what == 20, msg.obj must be non-null because toString is called on it.
		switch (msg.what) {
		case 20:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.jz_icon)
					.setTitle("提示")
					.setMessage(msg.obj.toString())
					.setPositiveButton(activity.getResources().getString(R.string.ok), new SaveCommentDialogClickListener(this));
			// The result dialog goes into progressDialog, replacing whatever it held. Pressing OK
			// finishes the screen.
			activity.progressDialog  = builder.create();
			activity.progressDialog.show();
			break;
		// 21: no answer from the server (as FeedBackHandler's 54).
		case 21:
			Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
