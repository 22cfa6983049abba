package com.galvenix.app;

import android.content.DialogInterface;
import android.os.Message;

import com.galvenix.util.CommonUtils;

class UpdateDialogListener implements DialogInterface.OnClickListener {

	final UnRegisterManager urm;

	UpdateDialogListener(UnRegisterManager urm) {
		this.urm = urm;
	}

	/**
	 * If CommonUtils.currentApp is 3 and appMode is 1 (guest), what=1 is posted at once and no network
	 * check runs. Otherwise what=4 is posted, a timeout timer starts, and the check runs off the
	 * main thread.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (CommonUtils.currentApp == 3 && EdjApp.getInstance().appMode == 1) {
			Message msg = urm.handler.obtainMessage();
			msg.what = 1;
			urm.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 4;
			urm.handler.sendMessage(msg);
			urm.startTimer(urm.handler);
			new Thread(new UpdateCheckTask(this)).start();
		}
		// The dialog is dismissed in both branches.
		dialog.dismiss();
	}
}
