/*
 * Dialog button handler that does nothing itself; an AlertDialog button still dismisses its dialog
 * after the click.
 */
package com.galvenix.jkb.sqb;

import android.content.DialogInterface;

class MainCancelListener
		implements
			android.content.DialogInterface.OnClickListener {

	final JK_BloodMainActivity activity;

	MainCancelListener(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
