/*
 * Starts YCB_OrderInfoActivity from the map screen. It passes the label from
 * formatLocationLabel(0, cityName) as myaddress and pendingType as cartype, and reads both values
 * when the click happens.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class MyMapViewOrderClickListener implements View.OnClickListener {
	final YCB_MyMapViewActivity activity;

	MyMapViewOrderClickListener(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, YCB_OrderInfoActivity.class);
		it.putExtra("myaddress", activity.formatLocationLabel(0,
				activity.cityName));
		it.putExtra("cartype", activity.pendingType);
		activity.startActivity(it);
	}
}
