package com.galvenix.usecar;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

// 提交订单
class OrderConfirmCommitListener implements View.OnClickListener {

	final YCB_JiejiOrderConfirmActivity activity;

	OrderConfirmCommitListener(YCB_JiejiOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Airport pick-up: no hours are sent, the flight number goes in the flight-code slot.
		DjApi.submitOrder(activity, EdjApp.getInstance().sportStatus,
				activity.carType, EdjApp.getInstance().userAccount.getId(),
				activity.userName, activity.sexText,
				EdjApp.getInstance().userAccount.getPhone(), activity.userCarTime, "",
				activity.useCarWhereOn, activity.useCarWhereOff, activity.playNumber,
				activity.remark, activity.callback);
	}
}
