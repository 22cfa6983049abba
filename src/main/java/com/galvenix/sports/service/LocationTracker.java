/*
 * Receives location fixes for Recorder and passes them on to SportCalculator and to an optional
 * TrackerListener, together with an integer event code. It asks Recorder's binder for the shared
 * status on each fix. A fix is either held in the locations list during calibration, reported as
 * event 8, or stored as a trail point, reported as event 0. Provider state changes reach the
 * listener as codes 2 to 6 with a null location. Calibration restarts only after resetCalibration
 * or setCalibrated(false), and clearLocations empties the held fixes.
 */
package com.galvenix.sports.service;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.SportCalculator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Passes fixes to the calculator only while the recorder status is 0 and recordState is 0, 1 or
 * 3. The first fixes after a reset are held for calibration.
 */
public class LocationTracker implements LocationListener {

	private EdjApp app;
	private SportCalculator calculator;
	public TrackerListener listener;
	/**
	 * Holds at most two fixes while calibrating; it is emptied when calibration completes and by
	 * clearLocations.
	 */
	private ArrayList locations = new ArrayList();
	private HashMap extras;
	private Recorder.RecorderBinder recorder = null;
	public double lastLongitude = 116.2120623D;
	public float totalDistance = 0.0F;
	/**
	 * While false, calibrate holds incoming fixes instead of letting them be stored.
	 */
	private boolean calibrated = false;

	public LocationTracker(Recorder.RecorderBinder recorderBinder,EdjApp app) {
		this.extras = new HashMap();
		this.recorder = recorderBinder;
		this.calculator = new SportCalculator();
		this.locations = new ArrayList();
		this.app = app;
		this.calibrated = false;
	}

	@Override
	public void onLocationChanged(Location location) {
		
		DebugLog.log(" onLocationChanged  "+"location");

		new StringBuffer(256).append("time : ").append(location.getTime())
				.append("\nspeed : ").append(location.getSpeed())
				.append("\nlatitude : ").append(location.getLatitude())
				.append("\nlontitude : ").append(location.getLongitude())
				.append("\nbearing : ").append(location.getBearing())
				.append("\naltitude : ").append(location.getAltitude())
				.append("\naccuracy : ").append(location.getAccuracy())
				.append("\ntimeMillis : ").append("0000")
				.append("\ngetProvider : ").append(location.getProvider());
		
		// The status is read on every fix, so pausing only needs to change the stored value. While
		// it is nonzero, fixes are dropped with no event.
		int recorderStatus = this.recorder.getStatus();

		if ((recorderStatus == 0)
				&& ((this.app.recordState == 1) || (this.app.recordState == 0) || (this.app.recordState == 3))) 
		{
					
			// the first two points are only collected for calibration
			if (calibrate(location) == 0) 
			{
				// Calibration held this fix, so the listener gets event 8 and nothing is stored.
				if (this.listener != null)
					this.listener.onLocationEvent(location, 8);
			} else {

				// Once calibrated, every gated fix is written as a trail point, including the
				// third fix after a reset.
				this.calculator.insertTrailPoint(this.app, location);
				if (this.listener != null)
					this.listener.onLocationEvent(location, 0);
			}
		}
	}

	/**
	 * Empties the held calibration fixes; an already empty list is left as is.
	 */
	public void clearLocations() {
		if ((this.locations != null) && (this.locations.size() > 0))
			this.locations.clear();
	}

	public void setCalibrated(boolean calibrated) {
		this.calibrated = calibrated;
	}

	/**
	 * Returns 0 while a fix is being held and 1 once fixes may be stored. Trace after a reset with
	 * an empty list: the first and second fixes are added and return 0. The third call finds two
	 * held fixes, marks calibration done, compares their distance with 90 metres and logs it,
	 * clears the list and returns 1. Every later call returns 1 until calibration is reset.
	 */
	public int calibrate(Location location) {
		if (!this.calibrated) {
			if ((this.locations != null) && (this.locations.size() == 2)) {
				this.calibrated = true;

				if (CommonUtils.distanceMeters((Location) this.locations.get(1), (Location) this.locations
						.get(0)) > 90.0) {
					location = (Location) this.locations.get(1);
					DebugLog.log(">90statring "
									+ CommonUtils
											.distanceMeters(
													(Location) this.locations
															.get(1),
													(Location) this.locations
															.get(0)));
				} else {
					location = (Location) this.locations.get(0);
					DebugLog.log("<90statring "
									+ CommonUtils
											.distanceMeters(
													(Location) this.locations
															.get(1),
													(Location) this.locations
															.get(0)));
				}

				clearLocations();
				return 1;
			}

			if ((this.locations != null) && (this.locations.size() <= 1)) {
				this.calibrated = false;
				this.locations.add(location);
				DebugLog.log("statring " + this.locations.size());
				return 0;
			}
		}

		return 1;
	}

	/**
	 * Held fixes are not cleared here, so callers that want a fresh start also call
	 * clearLocations.
	 */
	public void resetCalibration() {
		this.calibrated = false;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Status values 0, 1 and 2 are LocationProvider's OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
		// and AVAILABLE. They reach the listener as events 3, 4 and 2.
		switch (status) {
		case 0:
			((CommonUtils.Logger) null).warn("Location provider is out of service.");
			
			if (this.listener != null)
				this.listener.onLocationEvent(null, 3);
			break;
		case 1:
			((CommonUtils.Logger) null).warn("Location provider is temporarily unavailable.");
			
			if (this.listener != null)
				this.listener.onLocationEvent(null, 4);
			break;
		case 2:
			((CommonUtils.Logger) null).info("Location provider is available.");
			
			if (this.listener != null)
				this.listener.onLocationEvent(null, 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Enabling and disabling the provider reach the listener as events 5 and 6, with no location.
	 */
	@Override
	public void onProviderEnabled(String provider) {
		((CommonUtils.Logger) null).info("Location provider is enabled.");

		if (this.listener != null)
			this.listener.onLocationEvent(null, 5);
	}

	@Override
	public void onProviderDisabled(String provider) {
		((CommonUtils.Logger) null).warn("Location provider is disabled.");

		if (this.listener != null)
			this.listener.onLocationEvent(null, 6);
	}

	/**
	 * Replaces any earlier listener; null stops all event callbacks, since every call site checks
	 * for it.
	 */
	public void setLocationListener(TrackerListener trackerListener) {
		this.listener = trackerListener;
	}

	/**
	 * Set through Recorder.RecorderBinder.setListener. The event is 0 for a stored fix, 8 for a
	 * held one, and 2 to 6 for provider changes.
	 */
	public static abstract interface TrackerListener {
		public abstract void onLocationEvent(Location location, int event);
	}
}
