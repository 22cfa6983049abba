/*
 * Dismisses the order confirm popup on click and leaves the activity open; the popup field must be
 * set before this runs.
 */
package com.galvenix.usecar;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

	final YCB_OrderConfirmActivity activity;

	PopupDismissClickListener(YCB_OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
