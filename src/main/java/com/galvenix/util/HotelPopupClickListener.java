/*
 * Handles a click on a HotelOverlay's driver popup. It hides the popup and opens the driver detail
 * screen for the overlay's person id, found in the application's driver list.
 */
package com.galvenix.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.daijiabao2.JZ_NewDriverInfoActivity;
import com.galvenix.model.DriverInfo;

import java.util.List;

class HotelPopupClickListener implements View.OnClickListener {

	final HotelOverlay overlay;

	HotelPopupClickListener(HotelOverlay overlay) {
		this.overlay = overlay;
	}

	public void onClick(View v) {
		// 从屏幕去除popup
		overlay.popupView.setVisibility(View.GONE);

		// The first driver whose id equals personId opens with pageindex 0. With no match, the
		// popup is only hidden.
		List<DriverInfo> list = (List<DriverInfo>) overlay.app.getRoutePoints();
		for (DriverInfo driver : list) {

			// Matching uses string forms, the same test the overlay's showPopup applies when
			// filling the labels.
			if (String.valueOf(overlay.personId).equals(String.valueOf(driver.getId()))) {
				Intent mIntent = new Intent();

				Bundle mBundle = new Bundle();
				mBundle.putSerializable("driverlist", driver);
				mBundle.putSerializable("pageindex", 0);
				mIntent.putExtras(mBundle);
				mIntent.setClass(overlay.activity, JZ_NewDriverInfoActivity.class);
				overlay.activity.startActivity(mIntent);
				break;
			}
		}
		
	}
}
