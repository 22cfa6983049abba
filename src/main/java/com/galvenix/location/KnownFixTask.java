package com.galvenix.location;

import android.location.Location;

/**
 * Hands a last-known fix to LocationHelper after the asking call has returned.
 */
class KnownFixTask implements Runnable {
	final LocationHelper helper;
	final Location location;

	KnownFixTask(LocationHelper helper, Location location) {
		this.helper = helper;
		this.location = location;
	}

	@Override
	public void run() {
		helper.onFix(location);
	}
}
