/*
 * Logs GPS status changes. Event codes 1 to 4 are GpsStatus's GPS_EVENT_STARTED, STOPPED,
 * FIRST_FIX and SATELLITE_STATUS constants, each with its own message; other codes are ignored.
 */
package com.galvenix.sports.service;

import android.location.GpsStatus;

import com.galvenix.util.CommonUtils;

public class GpsStatusListener implements GpsStatus.Listener {
	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		case 1:
			((CommonUtils.Logger) null).info("GPS event is started.");
			break;
		case 2:
			((CommonUtils.Logger) null).info("GPS event is stopped.");
			break;
		case 3:
			((CommonUtils.Logger) null).info("GPS event is first fixed.");
			break;
		case 4:
			((CommonUtils.Logger) null).info("GPS event  satellite status.");
			break;
		}
	}
}
