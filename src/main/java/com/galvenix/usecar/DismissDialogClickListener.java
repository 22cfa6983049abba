/*
 * Click handler that dismisses the confirm activity's popup. popupWindow must be non-null when
 * clicked, because it is not checked.
 */
package com.galvenix.usecar;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final YCB_JiejiOrderConfirmActivity activity;

	DismissDialogClickListener(YCB_JiejiOrderConfirmActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
