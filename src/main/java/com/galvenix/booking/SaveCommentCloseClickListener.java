/*
 * Finishes the comment screen when the close view is clicked, discarding whatever was typed.
 */
package com.galvenix.booking;

import android.view.View;

class SaveCommentCloseClickListener implements View.OnClickListener {
	final Dcb_SaveComment activity;

	SaveCommentCloseClickListener(Dcb_SaveComment saveComment) {
		this.activity = saveComment;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
