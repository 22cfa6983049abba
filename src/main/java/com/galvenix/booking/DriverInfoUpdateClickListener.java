/*
 * Opens the Dcb_Update screen and finishes the driver info activity, so going back does not return
 * to it.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.view.View;

class DriverInfoUpdateClickListener implements View.OnClickListener {
	final Dcb_DriverInfoActivity activity;

	DriverInfoUpdateClickListener(Dcb_DriverInfoActivity	activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent postItem = new Intent(activity, Dcb_Update.class);
		activity.startActivity(postItem);
		activity.finish();
	}
}
