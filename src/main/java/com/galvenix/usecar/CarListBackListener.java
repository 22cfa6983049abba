package com.galvenix.usecar;

import android.view.View;

// 返回
class CarListBackListener implements View.OnClickListener {

	final YCB_JiejiCarListActivity activity;

	CarListBackListener(YCB_JiejiCarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
