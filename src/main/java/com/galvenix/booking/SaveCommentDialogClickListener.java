/*
 * Positive-button handler for the comment result dialog that finishes the comment activity held by
 * SaveCommentHandler.
 */
package com.galvenix.booking;

import android.content.DialogInterface;

class SaveCommentDialogClickListener implements DialogInterface.OnClickListener {
	final SaveCommentHandler handler;

	SaveCommentDialogClickListener(SaveCommentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		handler.activity.finish();
	}
}
