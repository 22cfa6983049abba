/*
 * Runs as a background service that records a location trail. Its RecorderBinder registers a
 * LocationTracker and a GpsStatusListener with the LocationManager, and writes trail records
 * through SportCalculator into the shared EdjApp state. The default SharedPreferences key "Sports
 * Service Status" holds 0 while fixes may be recorded, and any other value stops them, such as the
 * 4369 that pauseRecording writes. The tracker reads this value on every fix, so pausing stops
 * recording without unregistering. Clients bind, call setListener, and drive recording through
 * resumeRecording, updateRecording, finishSegment and stopRecording, whose bookkeeping depends on
 * app.recordState.
 */
package com.galvenix.sports.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.SportCalculator;

import java.util.Date;

public class Recorder extends Service {

	/**
	 * Created once in onCreate and returned by every onBind, so all clients share one binder.
	 */
	protected RecorderBinder binder = null;
	private Context context;
	private SharedPreferences prefs;
	private LocationTracker tracker;
	private LocationManager locationManager = null;
	private GpsStatusListener gpsListener;
	private SportCalculator calculator;
	/**
	 * Chosen by initProvider; when blank, resumeRecording requests GPS instead.
	 */
	private String provider;
	private EdjApp app;

	@Override
	public void onCreate() {
		super.onCreate();

		this.app = ((EdjApp) getApplication());
		this.context = getApplicationContext();

		this.prefs = PreferenceManager
				.getDefaultSharedPreferences(this.context);

		// prefs must already be set at this point, because getStatus below reads it and the
		// tracker created inside the binder reads it on each fix.
		if (binder == null)
			binder = new RecorderBinder(app);

		// With no stored status the default 4369 applies, so the first start registers nothing. A
		// stored 0 from an earlier run becomes a resume: pauseRecording writes 4369 so that
		// resumeRecording's check passes, then re-registers the listeners and writes 0 again.
		int status = binder.getStatus();
		boolean flag = (status == 0);

		if (flag) {
			if (flag)
				binder.pauseRecording();
			binder.resumeRecording();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * If recording is running, it is unregistered and its trail stats are saved before the service
	 * goes away.
	 */
	@Override
	public void onDestroy() {
		binder.stopRecording();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Its constructor sets locationManager, provider, tracker, gpsListener and calculator on the
	 * outer service, so these stay null until the binder exists. The string "location" is
	 * Context.LOCATION_SERVICE.
	 */
	public class RecorderBinder extends Binder {
		LocationTracker.TrackerListener listener;

		RecorderBinder(EdjApp app) {
			Recorder.this.locationManager = ((LocationManager) Recorder.this
					.getSystemService("location"));
			initProvider();
			Recorder.this.tracker = new LocationTracker(this, app);
			Recorder.this.gpsListener = new GpsStatusListener();
			Recorder.this.calculator = new SportCalculator();
		}

		/**
		 * Does nothing while status is already 0. Otherwise it clears calibration and held fixes,
		 * and removes both earlier registrations before requesting new ones.
		 */
		public void resumeRecording() {
			if (getStatus() != 0) {
				// 重置校正信息
				Recorder.this.tracker.resetCalibration();
				// 清空点信息
				Recorder.this.tracker.clearLocations();

				Recorder.this.locationManager.removeUpdates(Recorder.this.tracker);

				Recorder.this.locationManager.removeGpsStatusListener(Recorder.this.gpsListener);

				// A blank provider falls back to GPS. Updates are requested with a minimum
				// interval of 5000 ms and a minimum distance of 5 metres.
				if (CommonUtils.isBlank(Recorder.this.provider)) {
					Recorder.this.locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 5000L, 5.0F,
							Recorder.this.tracker);
				} else {
					Recorder.this.locationManager.requestLocationUpdates(
							Recorder.this.provider, 5000L, 5.0F,
							Recorder.this.tracker);
				}
				Recorder.this.locationManager
						.addGpsStatusListener(Recorder.this.gpsListener);

				long timestamp = System.currentTimeMillis();
				// State 0 starts a new trail. Calibration is forced to restart, the trail is
				// inserted with this timestamp, and its id is read back by the same timestamp into
				// lastSyncTime.
				if (Recorder.this.app.recordState == 0) {
					Recorder.this.tracker.setCalibrated(false);
					Recorder.this.calculator.insertTrail(Recorder.this.app,
							timestamp);
					Recorder.this.app.lastSyncTime = Recorder.this.calculator
							.queryTrailId(Recorder.this.app, timestamp);
				} else if (Recorder.this.app.recordState == 3) {
					// For state 3, totalDistance holds a wall-clock time here. The marker is that
					// time minus totalDuration.
					Recorder.this.app.totalDistance = System
							.currentTimeMillis();
					Recorder.this.app.markers.add(new Date(
							Recorder.this.app.totalDistance
									- Recorder.this.app.totalDuration));
				}

				// Writing status 0 is what lets LocationTracker start storing fixes again.
				SharedPreferences.Editor editor = Recorder.this.prefs.edit();
				
				editor.putInt("Sports Service Status", 0);
				editor.commit();
			}
		}

		/**
		 * Asks for the best enabled provider with fine accuracy (1 is Criteria.ACCURACY_FINE),
		 * altitude, no bearing, no cost and low power (1 is Criteria.POWER_LOW). The result may be
		 * null when no provider fits.
		 */
		private void initProvider() {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(1);
			criteria.setAltitudeRequired(true);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(false);
			criteria.setPowerRequirement(1);
			Recorder.this.provider = Recorder.this.locationManager
					.getBestProvider(criteria, true);
		}

		/**
		 * Only writes the stopped status. Both listeners stay registered, and LocationTracker
		 * drops their fixes while this value is stored.
		 */
		public void pauseRecording() {
			SharedPreferences.Editor editor = Recorder.this.prefs.edit();
			editor.putInt("Sports Service Status", 4369);
			editor.commit();
		}

		/**
		 * When running, it resets calibration, clears held fixes, pauses, unregisters both
		 * listeners and saves elapsed time, distance and calories through updateTrailStats. When
		 * not running, only recordState 4 recomputes and saves the stats, and registrations are
		 * left untouched.
		 */
		public void stopRecording() {
			DebugLog.log(" stopRecord   ------------------app.moveType"
					+ Recorder.this.app.recordState);
			if (getStatus() == 0) {
				Recorder.this.tracker.resetCalibration();
				Recorder.this.tracker.clearLocations();
				pauseRecording();
				Recorder.this.locationManager
						.removeUpdates(Recorder.this.tracker);
				Recorder.this.locationManager
						.removeGpsStatusListener(Recorder.this.gpsListener);
				/**
				 * 设置结束时间
				 */
				if (Recorder.this.app.recordState == 2) {
					// For state 2, totalDuration takes the end wall-clock time.
					Recorder.this.app.totalDuration = System
							.currentTimeMillis();
				} else {
					int recordState = Recorder.this.app.recordState;
				}
				// Elapsed time comes from remainingMillis over startTimestamp and lastUpdateTime,
				// and distance is computed over app.waypoints.
				long elapsedTime = Recorder.this.calculator.remainingMillis(
						Recorder.this.app.startTimestamp,
						Recorder.this.app.lastUpdateTime, Recorder.this.app);
				float distance = Recorder.this.calculator.totalDistance(
						Recorder.this.app.waypoints, 1);
				// Calories are 3.597 times currentSpeed over the waypoints. For example, a speed
				// of 10 gives 35.97.
				float burnedCalories = 3.597F * Recorder.this.calculator.currentSpeed(
						Recorder.this.app.waypoints, 1);
				Recorder.this.calculator.updateTrailStats(Recorder.this.app, elapsedTime,
						distance, burnedCalories);
			} else if (Recorder.this.app.recordState == 4) {
				if (Recorder.this.binder.getStatus() == 0)
					pauseRecording();
				long elapsedTime = Recorder.this.calculator.remainingMillis(
						Recorder.this.app.startTimestamp,
						Recorder.this.app.lastUpdateTime, Recorder.this.app);
				float distance = Recorder.this.calculator.totalDistance(
						Recorder.this.app.waypoints, 1);
				float burnedCalories = 3.597F * Recorder.this.calculator.currentSpeed(
						Recorder.this.app.waypoints, 1);
				Recorder.this.calculator.updateTrailStats(Recorder.this.app, elapsedTime,
						distance, burnedCalories);
			}
		}

		/**
		 * Repeats resumeRecording's trail and marker bookkeeping and status write, but leaves
		 * calibration, held fixes and listener registration alone. It does nothing while status is
		 * 0.
		 */
		public void updateRecording() {
			if (getStatus() != 0) {
				long timestamp = System.currentTimeMillis();
				if (Recorder.this.app.recordState == 0) {
					Recorder.this.calculator.insertTrail(Recorder.this.app,
							timestamp);
					Recorder.this.app.lastSyncTime = Recorder.this.calculator
							.queryTrailId(Recorder.this.app, timestamp);
				} else if (Recorder.this.app.recordState == 3) {
					Recorder.this.app.totalDistance = System
							.currentTimeMillis();
					Recorder.this.app.markers.add(new Date(
							Recorder.this.app.totalDistance
									- Recorder.this.app.totalDuration));
				}

				SharedPreferences.Editor editor = Recorder.this.prefs.edit();
				editor.putInt("Sports Service Status", 0);
				editor.commit();
			}
		}

		/**
		 * Acts only while status is 0. It resets calibration without clearing held fixes and
		 * pauses, leaving listeners registered. State 2 stores the end time in totalDuration.
		 * State 4 saves the stats with the current time as the end, then empties markers.
		 */
		public void finishSegment() {
			if (getStatus() == 0) {
				Recorder.this.tracker.resetCalibration();
				pauseRecording();
				if (Recorder.this.app.recordState == 2) {
					Recorder.this.app.totalDuration = System
							.currentTimeMillis();
				} else if (Recorder.this.app.recordState == 4) {
					long elapsedTime = Recorder.this.calculator.remainingMillis(
							Recorder.this.app.startTimestamp,
							System.currentTimeMillis(), Recorder.this.app);
					float distance = Recorder.this.calculator.totalDistance(
							Recorder.this.app.waypoints, 1);
					float burnedCalories = 3.597F * Recorder.this.calculator
							.currentSpeed(Recorder.this.app.waypoints, 1);
					Recorder.this.calculator.updateTrailStats(Recorder.this.app,
							elapsedTime, distance, burnedCalories);
					if (Recorder.this.app.markers.size() > 0)
						Recorder.this.app.markers.clear();
				}
			}
		}

		/**
		 * Returns 4369 when nothing has been stored yet, which the other methods treat as not
		 * running.
		 */
		public int getStatus() {
			return Recorder.this.prefs.getInt("Sports Service Status", 4369);
		}

		/**
		 * Stored here and handed to the tracker, which calls it for every fix and provider event.
		 */
		public void setListener(LocationTracker.TrackerListener listener) {
			this.listener = listener;
			Recorder.this.tracker.setLocationListener(listener);
		}
	}
}
