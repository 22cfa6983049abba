/*
 * Closes the driver info screen when the bound view is clicked by finishing its activity.
 */
package com.galvenix.booking;

import android.view.View;

class DriverInfoCloseClickListener implements View.OnClickListener {
	final Dcb_DriverInfoActivity activity;

	DriverInfoCloseClickListener(Dcb_DriverInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
