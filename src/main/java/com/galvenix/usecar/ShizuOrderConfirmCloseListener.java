/*
 * Click handler that finishes the order-confirm activity it was given, closing that screen when
 * tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class ShizuOrderConfirmCloseListener implements View.OnClickListener {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmCloseListener(YCB_ShizuOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
