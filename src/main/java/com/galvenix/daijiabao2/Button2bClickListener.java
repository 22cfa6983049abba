package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * SMS icon in the JZ_DriverInfoActivity header: opens the SMS app to the person's job phone with
 * smsText as the body, both read at click time.
 */
class Button2bClickListener implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	Button2bClickListener(JZ_DriverInfoActivity driverInfoActivity) {
		activity = driverInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.person == null)
			return;
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:" + activity.person.getJobPhone()));
		sendIntent.putExtra("sms_body", activity.smsText);
		activity.startActivity(sendIntent);
	}
}
