package com.galvenix.usecar;

import android.app.AlertDialog;
import android.view.View;

// 弹出城市选择
class CarCityClickListener implements View.OnClickListener {

	final YCB_JiejiCarListActivity activity;

	CarCityClickListener(YCB_JiejiCarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择城市");
		builder.setItems(activity.cityItems, new CarCityItemClickListener(this));
		builder.create().show();
	}
}
