/*
 * Finishes the comment screen without submitting anything when the cancel view is clicked.
 */
package com.galvenix.booking;

import android.view.View;

class SaveCommentCancelClickListener implements View.OnClickListener {
	final Dcb_SaveComment activity;

	SaveCommentCancelClickListener(Dcb_SaveComment saveComment) {
		this.activity = saveComment;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
