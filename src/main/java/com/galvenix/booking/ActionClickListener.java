package com.galvenix.booking;

import android.view.View;

import com.galvenix.util.CommonUtils;

/**
 * Opens the invite or login flow, whichever CommonUtils chooses for activity.application.
 */
class ActionClickListener implements View.OnClickListener{
	
	final Dcb_MainActivity activity;
	
	ActionClickListener(Dcb_MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view) {
		CommonUtils.openInviteOrLogin(activity,activity.application);
	}
}
