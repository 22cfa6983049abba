/*
 * Starts the credit-card activity and then dismisses the order confirm popup, which must already
 * exist because it is used without a null check.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class CreditCardClickListener implements View.OnClickListener {

	final YCB_OrderConfirmActivity activity;

	CreditCardClickListener(YCB_OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, YCB_CreditCardActivity.class);
		activity.startActivity(i);
		activity.popupWindow.dismiss();
	}
}
