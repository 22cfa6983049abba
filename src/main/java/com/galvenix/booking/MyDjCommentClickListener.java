/*
 * Opens Dcb_SaveComment from the adapter's outer activity, with the row's driver id in the
 * "driverId" extra, so the comment is tied to that driver.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.view.View;

class MyDjCommentClickListener implements View.OnClickListener {
	final Dcb_MyDjActivity.MyDjAdapter activity;
	private final String driverId;

	MyDjCommentClickListener(Dcb_MyDjActivity.MyDjAdapter myDjAdapter, String driverId) {
		this.activity = myDjAdapter;
		this.driverId = driverId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("driverId", driverId);
		intent.setClass(activity.outer, Dcb_SaveComment.class);
		activity.outer.startActivity(intent);
	}
}
