/*
 * Dialog button handler that cancels its own dialog, whichever button was pressed, and does
 * nothing else.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final JK_NewMainActivity activity;

	DialogCancelListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
