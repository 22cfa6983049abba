package com.galvenix.booking;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.galvenix.daijiabao2.R;

class SaveCommentHandler extends Handler {
	final Dcb_SaveComment activity;

	SaveCommentHandler(Dcb_SaveComment saveComment) {
		this.activity = saveComment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 20 is handled. msg.obj must be non-null because toString is called on it.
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
		}
	}

}
