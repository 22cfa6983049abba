/*
 * Click handler that opens YCB_CreditCardActivity and then dismisses the confirm screen's popup;
 * popupWindow is dismissed without a null check, so it must exist when this runs.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

// 信用卡弹窗
class ShizuOrderConfirmCreditCardListener implements View.OnClickListener {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmCreditCardListener(YCB_ShizuOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, YCB_CreditCardActivity.class);
		activity.startActivity(intent);
		activity.popupWindow.dismiss();
	}

}
