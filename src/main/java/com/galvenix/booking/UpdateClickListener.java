/*
 * Starts the Dcb_Update screen and finishes the current activity, so back navigation does not
 * return to it.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.view.View;

class UpdateClickListener implements View.OnClickListener{
	
	final Dcb_MainActivity activity;
	
	UpdateClickListener(Dcb_MainActivity activity)
	{
		this.activity = activity;
	}
	public void onClick(View view) {
		Intent updateIntent = new Intent(activity,Dcb_Update.class);
		activity.startActivity(updateIntent);
		activity.finish();
	}
}
