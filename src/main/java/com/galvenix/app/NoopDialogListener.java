/*
 * Dialog button listener whose click does nothing, so pressing its button only lets the dialog
 * close.
 */
package com.galvenix.app;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {

	final UnRegisterManager urm;

	NoopDialogListener(UnRegisterManager urm) {
		this.urm = urm;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
