package com.galvenix.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvenix.app.EdjApp;

/**
 * Retries location later: after the delay LocationStationService is started again, which
 * re-runs LocationHelper init/start while it is still not started.
 */
public class LocationScheduler {
	final EdjApp app;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private LocationScheduler(EdjApp app) {
		this.app = app;
	}

	public static LocationScheduler create(EdjApp app) {
		return new LocationScheduler(app);
	}

	public void schedule(Context context, long delayMs) {
		handler.postDelayed(new LocationRetryTask(this, context.getApplicationContext()), delayMs);
	}

}
