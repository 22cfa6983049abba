package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

// 订单信息
class CarItemClickListener implements View.OnClickListener {

	final YCB_JiejiCarListActivity.CarListAdapter item;

	CarItemClickListener(YCB_JiejiCarListActivity.CarListAdapter item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.activity, YCB_JiejiOrderInfoActivity.class);
		// Every row opens the order form with car type 1; the clicked row is not passed on.
		intent.putExtra("cartype", 1);
		item.activity.startActivity(intent);
	}

}
