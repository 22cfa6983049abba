/*
 * Starts YCB_CreditCardActivity from the confirm screen and then dismisses its popup. popupWindow
 * must be non-null, because it is dismissed without a check.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class OrderConfirmPayClickListener implements View.OnClickListener {
	final YCB_JiejiOrderConfirmActivity activity;

	OrderConfirmPayClickListener(YCB_JiejiOrderConfirmActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent(activity, YCB_CreditCardActivity.class);
		activity.startActivity(it);
		activity.popupWindow.dismiss();
	}
}
