/*
 * Click listener that hides a DriverPopOverlay's pop view and changes nothing else about the
 * overlay.
 */
package com.galvenix.util;

import android.view.View;

class PopCloseListener implements android.view.View.OnClickListener {
	final DriverPopOverlay overlay;

	PopCloseListener(DriverPopOverlay o) {
		overlay = o;
	}

	public void onClick(View v) {
		overlay.popView.setVisibility(View.GONE);
	}
}
