/*
 * Click handler that dismisses the confirm screen's popup window; popupWindow must already exist,
 * as there is no null check.
 */
package com.galvenix.usecar;

import android.view.View;

// 消退弹窗
class ShizuOrderConfirmDismissListener implements View.OnClickListener {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmDismissListener(YCB_ShizuOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}

}
