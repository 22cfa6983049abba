/*
 * Finishes the info activity when the bound view is clicked.
 */
package com.galvenix.booking;

import android.view.View;

class InfosCloseClickListener implements View.OnClickListener {
	final Dcb_InfosActivity activity;

	InfosCloseClickListener(Dcb_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
