/*
 * Hides a DriverOverlay's popup on click through its popupView field, which bindMapView must have
 * set.
 */
package com.galvenix.util;

import android.view.View;

class PopupHideListener implements View.OnClickListener {
	final DriverOverlay overlay;

	PopupHideListener(DriverOverlay driverOverlay) {
		this.overlay = driverOverlay;
	}

	@Override
	public void onClick(View v) {
		overlay.popupView.setVisibility(View.GONE);
	}
}
