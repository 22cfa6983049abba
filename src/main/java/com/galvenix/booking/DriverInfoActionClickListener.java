/*
 * Handles a click on the driver info screen by placing a call through CallRecorder.makeCall. It
 * passes the activity, two texts fixed when the listener was built, and the activity's driverId as
 * read at click time.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.util.CallRecorder;

class DriverInfoActionClickListener implements View.OnClickListener {
	final Dcb_DriverInfoActivity activity;
	private final String firstText;
	private final String secondText;

	DriverInfoActionClickListener(Dcb_DriverInfoActivity activity2,
			String firstText, String secondText) {
		this.activity = activity2;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@Override
	public void onClick(View v) {
		// Any exception from the call attempt is only printed, so a failed call leaves the screen
		// unchanged.
		try {
			CallRecorder.makeCall(activity, firstText, activity.driverId,
					secondText, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
