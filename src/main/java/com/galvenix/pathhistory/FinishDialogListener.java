/*
 * On a dialog button press, cancels the dialog when one is passed and then finishes the activity
 * held by the owning FeedBackHandler.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

	final FeedBackHandler owner;

	FinishDialogListener(FeedBackHandler handler) {
		this.owner = handler;
	}

	public void onClick(DialogInterface dialog, int id) {
		if (dialog != null) {
			dialog.cancel();
		}
		owner.activity.finish();
	}

}
