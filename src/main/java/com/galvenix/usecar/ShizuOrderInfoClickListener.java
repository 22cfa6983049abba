/*
 * Opens the order info activity from the car selection list through the adapter's activity, always
 * passing cartype 1 whichever view was tapped.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class ShizuOrderInfoClickListener implements View.OnClickListener {

	final YCB_SelectCarListActivity.SelectCarListAdapter owner;

	ShizuOrderInfoClickListener(YCB_SelectCarListActivity.SelectCarListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(owner.activity, YCB_ShizuOrderInfoActivity.class);
		i.putExtra("cartype", 1);
		owner.activity.startActivity(i);
	}
}
