package com.galvenix.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Receives provider fixes for LocationHelper on the main thread.
 */
class FixListener implements LocationListener {
	final LocationHelper helper;

	FixListener(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			helper.onFix(location);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
