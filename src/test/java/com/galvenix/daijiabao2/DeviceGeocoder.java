package com.galvenix.daijiabao2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder for the tests that need one (Robolectric's own answers nothing): a point lies on the
 * nearest of a few known streets, in that street's city and district.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

	/** City, district, street, longitude, latitude. */
	static final Object[][] STREETS = {
			{ "北京市", "东城区", "东长安街", 116.404, 39.915 },
			{ "北京市", "东城区", "建国门外大街", 116.434, 39.908 },
			{ "天津市", "和平区", "南京路", 117.2, 39.13 },
			{ "上海市", "黄浦区", "南京东路", 121.48, 31.24 } };

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Object[] nearest = STREETS[0];
		for (Object[] s : STREETS) {
			if (distance(s, longitude, latitude) < distance(nearest, longitude, latitude)) {
				nearest = s;
			}
		}
		Address a = new Address(Locale.CHINA);
		a.setLocality((String) nearest[0]);
		a.setSubLocality((String) nearest[1]);
		a.setThoroughfare((String) nearest[2]);
		a.setLatitude(latitude);
		a.setLongitude(longitude);
		List<Address> out = new ArrayList<Address>();
		out.add(a);
		return out;
	}

	static double distance(Object[] street, double longitude, double latitude) {
		return Math.hypot((Double) street[3] - longitude, (Double) street[4] - latitude);
	}
}
