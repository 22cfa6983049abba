/*
 * Click handler that submits the order through DjApi.submitOrder with the activity's collected
 * fields, the app's sportStatus and user id, and activity.callback to receive the result.
 */
package com.galvenix.usecar;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

// 提交订单
class ShizuOrderConfirmSubmitListener implements View.OnClickListener {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmSubmitListener(YCB_ShizuOrderConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// useHours must be an integer string; it is sent as minutes, so "3" becomes "180", and a
		// non-numeric value makes Integer.parseInt throw NumberFormatException here.
		DjApi.submitOrder(activity, EdjApp.getInstance().sportStatus,
				activity.carType, EdjApp.getInstance().userAccount.getId(),
				activity.username, activity.sexLabel, activity.phoneNumber,
				activity.useCarTime,
				String.valueOf(Integer.parseInt(activity.useHours) * 60),
				activity.useCarWhereOn, activity.useCarWhereOff, "",
				activity.remark, activity.callback);
	}
}
