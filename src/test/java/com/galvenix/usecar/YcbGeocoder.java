package com.galvenix.usecar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder for the car-hire map (Robolectric's own answers nothing): east of 116.41° E is 建国门外大街,
 * west of it 东长安街, both in Beijing's 东城区.
 */
@Implements(Geocoder.class)
public class YcbGeocoder {

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Address a = new Address(Locale.CHINA);
		a.setAddressLine(0, "北京市东城区" + (longitude > 116.41 ? "建国门外大街" : "东长安街"));
		a.setLatitude(latitude);
		a.setLongitude(longitude);
		List<Address> out = new ArrayList<Address>();
		out.add(a);
		return out;
	}
}
