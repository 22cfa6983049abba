/*
 * Background job that advances the activity's page counter and fetches that page through
 * fetchComments. It posts the result to the activity's handler as message what 1, where
 * DriverInfoHandler appends it.
 */
package com.galvenix.booking;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class DriverInfoLoadRunnable implements Runnable {
	final Dcb_DriverInfoActivity activity;

	DriverInfoLoadRunnable(Dcb_DriverInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List result = new ArrayList();
		// page is incremented before fetching, so each run asks for the page after the current
		// value.
		activity.page++;
		
		result = activity.fetchComments();

		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
