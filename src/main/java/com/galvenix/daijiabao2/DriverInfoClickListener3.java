/*
 * Click handler that opens an SMS through CommonUtils.sendSms with the driver info activity's
 * shareText, passing an empty string as the last argument.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoClickListener3
implements View.OnClickListener
{
	final JZ_DriverInfoActivity activity;

	DriverInfoClickListener3(JZ_DriverInfoActivity driverInfoActivity)
	{
		activity = driverInfoActivity;
	}

	@Override
	public void onClick(final View v) {
		CommonUtils.sendSms(activity, activity.shareText, "");
	}
}
