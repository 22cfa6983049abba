package com.galvenix.location;

import android.content.Context;
import android.content.Intent;

/**
 * Restarts LocationStationService for LocationScheduler while location is still not started.
 */
class LocationRetryTask implements Runnable {
	final LocationScheduler scheduler;
	final Context context;

	LocationRetryTask(LocationScheduler scheduler, Context context) {
		this.scheduler = scheduler;
		this.context = context;
	}

	@Override
	public void run() {
		if (!LocationHelper.getInstance(scheduler.app).started) {
			context.startService(new Intent(context, LocationStationService.class));
		}
	}
}
