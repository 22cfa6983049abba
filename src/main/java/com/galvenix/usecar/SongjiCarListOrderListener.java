/*
 * Click handler owned by a car-list adapter; it reaches the activity through the adapter's
 * activity field and opens YCB_SongjiOrderInfoActivity with the "cartype" extra always set to 1.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

// 订单信息
class SongjiCarListOrderListener implements View.OnClickListener {

	final YCB_SongjiCarListActivity.SongjiCarListAdapter item;

	SongjiCarListOrderListener(
			YCB_SongjiCarListActivity.SongjiCarListAdapter item) {
		this.item = item;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.activity,
				YCB_SongjiOrderInfoActivity.class);
		intent.putExtra("cartype", 1);
		item.activity.startActivity(intent);
	}

}
