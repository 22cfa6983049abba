/*
 * OK-button handler for the dialog FeedBackHandler builds: it cancels the dialog when one is
 * passed, then finishes the feedback activity through the handler's reference.
 */
package com.galvenix.usecar;

import android.content.DialogInterface;

class FeedBackDialogListener implements DialogInterface.OnClickListener {
	final FeedBackHandler handler;
	FeedBackDialogListener(FeedBackHandler handler) {

		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (dialog != null) {

			dialog.cancel();
		}
		
		handler.activity.finish();
	}

}
