/*
 * Key listener for the order-confirm screen that dismisses its popup when showing and consumes the
 * event; otherwise it returns false so normal key handling, such as back, goes on.
 */
package com.galvenix.usecar;

import android.view.KeyEvent;
import android.view.View;

// 按键时关闭弹窗
class ShizuOrderConfirmBackKeyListener implements View.OnKeyListener {

	final YCB_ShizuOrderConfirmActivity activity;

	ShizuOrderConfirmBackKeyListener(YCB_ShizuOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// keyCode and action are not checked, so any key event, down or up, dismisses a showing
		// popup.
		if ((activity.popupWindow != null)
				&& (activity.popupWindow.isShowing())) {

			activity.popupWindow.dismiss();

			return true;

		} else {
			return false;
		}
	}
}
