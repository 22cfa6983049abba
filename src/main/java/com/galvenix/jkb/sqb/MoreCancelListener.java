/*
 * Dialog button listener tied to the more screen. Its onClick does nothing itself, so the button
 * adds no work beyond the dialog's own handling.
 */
package com.galvenix.jkb.sqb;

import android.content.DialogInterface;

class MoreCancelListener implements DialogInterface.OnClickListener {
	final JK_BloodMoreActivity activity;
	
	MoreCancelListener(JK_BloodMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
