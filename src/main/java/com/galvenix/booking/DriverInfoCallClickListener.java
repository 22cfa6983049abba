package com.galvenix.booking;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class DriverInfoCallClickListener implements View.OnClickListener {
	final Dcb_DriverInfoActivity activity;

	DriverInfoCallClickListener(Dcb_DriverInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sends an SMS built from the app-wide tempCity (the located street). A null address yields the literal text
		// "null".
		CommonUtils.sendSms(activity,"到" + EdjApp.getInstance().tempCity + "来接我", activity.driverName);
	}
}
