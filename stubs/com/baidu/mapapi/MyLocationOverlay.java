// Stand-in for the Baidu map SDK's MyLocationOverlay: shows the device position on a MapView.
// enableMyLocation() listens to the platform LocationManager (GPS and network providers); every
// fix goes to onLocationChanged(Location), which subclasses override, and becomes
// getMyLocation(). The stand-in map works in WGS84 (see CoordinateConvert), so fixes pass through
// unchanged. Updates stop with disableMyLocation() or when the hosting MapActivity is destroyed.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MyLocationOverlay extends Overlay {

	private static final long MIN_TIME_MS = 1000L;

	private final Context context;
	private final MapView mapView;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Paint dotPaint = new Paint();
	private final Paint accuracyPaint = new Paint();
	private LocationManager locationManager;
	private LocationListener platformListener;
	private volatile Location lastFix;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
		dotPaint.setAntiAlias(true);
		dotPaint.setARGB(255, 51, 122, 235);
		accuracyPaint.setAntiAlias(true);
		accuracyPaint.setARGB(40, 51, 122, 235);
		if (mapView != null) {
			mapView.addLocationOverlay(this);
		}
	}

	/** The stand-in draws no compass. */
	public boolean enableCompass() {
		return true;
	}

	public void disableCompass() {
	}

	/** Starts location updates; returns false when no provider could be used. */
	public boolean enableMyLocation() {
		if (platformListener != null) {
			return true;
		}
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return false;
		}
		platformListener = new FixListener();
		boolean requested = false;
		Location newest = null;
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (String provider : providers) {
			try {
				locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0.0F, platformListener,
						Looper.getMainLooper());
				requested = true;
				Location known = locationManager.getLastKnownLocation(provider);
				if (known != null && (newest == null || known.getTime() > newest.getTime())) {
					newest = known;
				}
			} catch (SecurityException e) {
				// no location permission for this provider
			} catch (IllegalArgumentException e) {
				// provider not present on this device
			}
		}
		if (newest != null) {
			lastFix = newest;
			final Location first = newest;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (platformListener != null) {
						onLocationChanged(first);
					}
				}
			});
		}
		if (!requested) {
			platformListener = null;
		}
		return requested;
	}

	public void disableMyLocation() {
		if (locationManager != null && platformListener != null) {
			try {
				locationManager.removeUpdates(platformListener);
			} catch (SecurityException e) {
				// nothing was registered
			}
		}
		platformListener = null;
	}

	/** The last fix as a GeoPoint, or null before the first fix. */
	public GeoPoint getMyLocation() {
		Location fix = lastFix;
		if (fix == null) {
			return null;
		}
		return new GeoPoint((int) (fix.getLatitude() * 1000000.0D), (int) (fix.getLongitude() * 1000000.0D));
	}

	/** Called with every new fix; overriders call super so the overlay keeps the position. */
	public void onLocationChanged(Location location) {
		if (location != null) {
			lastFix = location;
		}
		if (mapView != null) {
			mapView.postInvalidate();
		}
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		if (!shadow) {
			drawMyLocation(canvas, mapView, lastFix, getMyLocation(), when);
		}
		return false;
	}

	/** Draws the accuracy circle and a dot at the position. */
	private void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		if (lastFix == null || myLocation == null) {
			return;
		}
		Projection projection = mapView.getProjection();
		Point p = projection.toPixels(myLocation, null);
		if (lastFix.hasAccuracy()) {
			canvas.drawCircle(p.x, p.y, projection.metersToEquatorPixels(lastFix.getAccuracy()), accuracyPaint);
		}
		canvas.drawCircle(p.x, p.y, 8.0F, dotPaint);
	}

	private class FixListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			MyLocationOverlay.this.onLocationChanged(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}
