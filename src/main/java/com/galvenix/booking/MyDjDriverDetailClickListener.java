/*
 * Opens Dcb_DriverInfoActivity for one row's driver, putting the EdjDriver object into the extras
 * as a Serializable under key "driverlist". The class must therefore stay serializable for the
 * bundle to hold it.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.data.EdjDriver;

class MyDjDriverDetailClickListener implements View.OnClickListener {
	final Dcb_MyDjActivity.MyDjAdapter activity;
	private final EdjDriver driverInfo;

	MyDjDriverDetailClickListener(Dcb_MyDjActivity.MyDjAdapter activity, EdjDriver driverInfo) {
		this.activity = activity;
		this.driverInfo = driverInfo;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.outer, Dcb_DriverInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("driverlist", driverInfo);
		i.putExtras(bundle);
		activity.outer.startActivity(i);
	}
}
