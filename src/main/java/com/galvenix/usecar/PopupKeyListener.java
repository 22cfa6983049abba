/*
 * Lets any key close the order confirm popup: while the popup is showing, a key event dismisses it
 * and is reported as consumed, and otherwise the event is passed on.
 */
package com.galvenix.usecar;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

	final YCB_OrderConfirmActivity activity;

	PopupKeyListener(YCB_OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		if ((activity.popupWindow != null) && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			consumed = true;
		}
		return consumed;
	}
}
