/*
 * Dismisses the connection-timeout alert by cancelling its dialog; the stored LoginHandler2 is
 * kept but not used by onClick.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;

class LoginTimeoutDialogListener implements
		DialogInterface.OnClickListener {

	final LoginHandler2 handler;

	LoginTimeoutDialogListener(LoginHandler2 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
