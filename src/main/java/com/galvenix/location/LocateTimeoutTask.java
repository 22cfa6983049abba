package com.galvenix.location;

/**
 * Fires when a location request brought no fix in time.
 */
class LocateTimeoutTask implements Runnable {
	final LocationHelper helper;

	LocateTimeoutTask(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.onFail(helper.failWhat);
	}
}
