/*
 * Handles the positive button of the "not yet open" dialog with the same fixed coordinates and
 * default city as the cancel path, then shows progress and reloads drivers. Keep both listeners in
 * step when changing either.
 */
package com.galvenix.booking;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

class PositiveClickListener implements DialogInterface.OnClickListener {
	
	final MainHandler handler;

	PositiveClickListener(MainHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		EdjApp.currentLongitude = 11621206;
		EdjApp.currentLatitude = 3990593;
		handler.activity.application.mapLongitude = EdjApp.currentLongitude;
		handler.activity.application.mapLatitude = EdjApp.currentLatitude;
		handler.activity.application.defCity = "北京市";
		handler.activity.showProgress("正在加载司机人员列表");
		handler.activity.new LoadDriversTask().execute("");
	}
}
