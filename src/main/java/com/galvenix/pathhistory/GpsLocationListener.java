/*
 * Receives location callbacks from the recorder's tracker and feeds them into the sport screen.
 * Error code 8 only stops the GPS timeout timer. Events are forwarded through sendDataMessage only
 * while the recorder binder reports status 0. A code of 0 also marks recording as started, stores
 * non-null fixes in app.waypoints and cancels the timeout timer.
 */
package com.galvenix.pathhistory;

import android.location.Location;

import com.galvenix.sports.service.LocationTracker;
import com.galvenix.util.DebugLog;

class GpsLocationListener implements LocationTracker.TrackerListener {
	final JK_PathSportActivity activity;

	GpsLocationListener(JK_PathSportActivity act) {
		this.activity = act;
	}

	@Override
	public void onLocationEvent(Location location, int errorCode) {
		DebugLog.log("GpsLocationFinish -state:" + errorCode);
		// Code 8 cancels and clears gpsTimer, so the 45-second timeout task scheduled when
		// recording starts can no longer post message 151.
		switch (errorCode) {
		case 8:
			if (activity.gpsTimer != null) {
				activity.gpsTimer.cancel();
				activity.gpsTimer = null;
			}
			break;
		default:
			break;
		}

		// When the binder is missing or its status is not 0, the event is dropped. For example,
		// status 4369 forwards nothing.
		if (activity.recorderBinder != null && activity.recorderBinder.getStatus() == 0) {
			// A good fix sets recordState to 1. Only the first one stamps startTimestamp and
			// asks for a refresh. A null location is forwarded but never stored.
			if (errorCode == 0) {
				activity.app.recordState = 1;
				if (activity.app.startTimestamp == 0) {
					long time = System.currentTimeMillis();
					activity.app.startTimestamp = time;
					activity.sendRefreshMessage();
				}
				if (location != null) {
					activity.app.waypoints.add(location);
				}

				activity.sendDataMessage(location, errorCode);
				// A good fix ends the timeout wait, so the GPS-timeout dialog is not raised once a
				// fix has arrived.
				if (activity.gpsTimer != null) {
					activity.gpsTimer.cancel();
					activity.gpsTimer = null;
				}
			} else
				activity.sendDataMessage(location, errorCode);
		}

	}
}
