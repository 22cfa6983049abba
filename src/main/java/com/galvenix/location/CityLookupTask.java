package com.galvenix.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the city and street of a fix (network I/O, so off the main thread) and hands them
 * back to LocationHelper on the main thread.
 */
class CityLookupTask implements Runnable {
	final LocationHelper helper;
	final Location location;

	CityLookupTask(LocationHelper helper, Location location) {
		this.helper = helper;
		this.location = location;
	}

	@Override
	public void run() {
		String city = null;
		String street = null;
		try {
			if (Geocoder.isPresent()) {
				List<Address> list = new Geocoder(helper.context, Locale.CHINA).getFromLocation(
						location.getLatitude(), location.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					Address a = list.get(0);
					city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
					street = a.getThoroughfare();
				}
			}
		} catch (Exception e) {
			// No city: the fix still counts.
		}
		helper.mainHandler.post(new CityResolvedTask(helper, city, street));
	}
}
