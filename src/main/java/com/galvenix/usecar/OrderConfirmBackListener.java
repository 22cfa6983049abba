package com.galvenix.usecar;

import android.view.View;

// 返回
class OrderConfirmBackListener implements View.OnClickListener {

	final YCB_JiejiOrderConfirmActivity activity;

	OrderConfirmBackListener(YCB_JiejiOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
