/*
 * Positive-button handler for the feedback result dialog: cancels the dialog when one is given,
 * then finishes the feedback activity held by the handler.
 */
package com.galvenix.booking;

import android.content.DialogInterface;

class FeedBackDialogClickListener implements DialogInterface.OnClickListener {
	final FeedBackHandler handler;

	FeedBackDialogClickListener(FeedBackHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (arg0 != null) {
			arg0.cancel();
		}
		handler.activity.finish();
	}
}
