package com.galvenix.booking;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder for the taxi tests (Robolectric's own answers nothing): a point west of 117.0° E is in
 * Beijing on 东长安街, anything else in Tianjin on 南京路.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Address a = new Address(Locale.CHINA);
		boolean beijing = longitude < 117.0;
		a.setLocality(beijing ? "北京市" : "天津市");
		a.setThoroughfare(beijing ? "东长安街" : "南京路");
		a.setLatitude(latitude);
		a.setLongitude(longitude);
		List<Address> out = new ArrayList<Address>();
		out.add(a);
		return out;
	}
}
