/*
 * Key listener that closes the confirm activity's popup when it is showing and then reports the
 * key as consumed, for any key code or action.
 */
package com.galvenix.usecar;

import android.view.KeyEvent;
import android.view.View;

class DialogBackKeyListener implements View.OnKeyListener {
	final YCB_JiejiOrderConfirmActivity activity;

	DialogBackKeyListener(YCB_JiejiOrderConfirmActivity ref) {
		activity = ref;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			consumed = true;
		}
		return consumed;
	}
}
