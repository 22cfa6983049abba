/*
 * Runs when the "not yet open" dialog is cancelled: resets the app to fixed default coordinates
 * and a default city name, shows a progress dialog and starts a fresh driver load.
 */
package com.galvenix.booking;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

class CancelClickListener implements DialogInterface.OnCancelListener {
	
	final MainHandler handler;

	CancelClickListener(MainHandler handler) {
		this.handler = handler;
	}

	public void onCancel(DialogInterface dialog) {
		EdjApp.currentLongitude = 11621206;
		EdjApp.currentLatitude = 3990593;
		// The map position copies the static values just set, so both hold the same coordinates.
		handler.activity.application.mapLongitude = EdjApp.currentLongitude;
		handler.activity.application.mapLatitude = EdjApp.currentLatitude;
		handler.activity.application.defCity = "北京市";
		handler.activity.showProgress("正在加载司机人员列表");
		handler.activity.new LoadDriversTask().execute("");
	}
}
