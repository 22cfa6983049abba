package com.galvenix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the portal, started by SkipActivity and stopped by EdjApp.stopServices.
 * It keeps the process alive while the portal runs and does no work of its own.
 */
public class SHBService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}
}
