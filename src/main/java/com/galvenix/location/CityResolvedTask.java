package com.galvenix.location;

/**
 * Delivers a city lookup result to LocationHelper on the main thread.
 */
class CityResolvedTask implements Runnable {
	final LocationHelper helper;
	final String city;
	final String street;

	CityResolvedTask(LocationHelper helper, String city, String street) {
		this.helper = helper;
		this.city = city;
		this.street = street;
	}

	@Override
	public void run() {
		helper.onCityResolved(city, street);
	}
}
