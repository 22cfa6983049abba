/*
 * Positive-button handler for the alert that FeedBackHandler builds on message 33: it cancels the
 * dialog when one is passed, then finishes the feedback activity.
 */
package com.galvenix.jkb.sqb;

import android.content.DialogInterface;

class FeedBackDialogListener
		implements
			android.content.DialogInterface.OnClickListener {

	final FeedBackHandler handler;

	FeedBackDialogListener(FeedBackHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.cancel();
		}
		handler.feedBack.finish();
	}
	
}
