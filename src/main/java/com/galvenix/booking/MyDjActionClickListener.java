/*
 * Per-row click handler for the my-driver list adapter that places a call through
 * CallRecorder.makeCall. It uses the adapter's outer activity as context and three texts fixed
 * when the listener was built.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.util.CallRecorder;

class MyDjActionClickListener implements View.OnClickListener {
	final Dcb_MyDjActivity.MyDjAdapter activity;
	private final String firstText;
	private final String secondText;
	private final String thirdText;

	MyDjActionClickListener(Dcb_MyDjActivity.MyDjAdapter activity, String firstText,
			String secondText, String thirdText) {
		this.activity = activity;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	@Override
	public void onClick(View v) {
		// Exceptions from the call are printed and swallowed, so a failed call leaves the list as
		// it is.
		try {
			CallRecorder.makeCall(activity.outer, firstText, secondText,
					thirdText, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
