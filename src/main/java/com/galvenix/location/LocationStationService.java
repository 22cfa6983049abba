/*
 * A one-shot started service: it starts the LocationHelper singleton if it isn't running,
 * schedules a LocationScheduler with 30000 if the helper still hasn't started, then stops itself.
 * onBind returns null, so the service cannot be bound.
 */
package com.galvenix.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

public class LocationStationService extends Service {

	EdjApp app;

	private LocationScheduler locator;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = EdjApp.getInstance();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (CommonUtils.debugMode && !LocationHelper.getInstance(app).started) {
			System.out.println("启动定位服务、、、、、、");
		}

		if (!LocationHelper.getInstance(app).started) {
			LocationHelper.getInstance(app).init();
			LocationHelper.getInstance(app).start();
		}

		// started is read again after init and start, so the scheduler is used only when those
		// calls left the helper unstarted.
		if (!LocationHelper.getInstance(app).started) {
			locator = LocationScheduler.create(app);
			locator.schedule(this, 30000);
		}

		LocationStationService.this.stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
