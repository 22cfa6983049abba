package com.galvenix.location;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.galvenix.app.EdjApp;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

/**
 * Process-wide locator. Stands in for the map SDK's locator on top of Android's LocationManager
 * (network and GPS providers). A fix sets EdjApp.currentLatitude / currentLongitude (latitude /
 * longitude x 1e5) and the located city, then tells the listeners 1; a failure tells them 0 and
 * shows the failure toast (LocationFailHandler). Callbacks always arrive later on the main thread,
 * never inside the call that asked for them.
 */
public class LocationHelper {

	/** State 1 = located, 0 = failed. */
	public interface LocationListener2 extends com.galvenix.location.listener.LocationListener2 {
	}

	/** State 1 = located, 0 = failed. */
	public interface StateListener extends com.galvenix.location.listener.LocationListener2 {
	}

	private static LocationHelper instance;

	/** Map key handed to the map SDK. */
	static final String MAP_KEY = "YOUR_MAP_KEY";
	/** A request that brings no fix within this time fails. */
	static final long LOCATE_TIMEOUT = 30000;
	static final long MIN_TIME = 5000;
	static final float MIN_DISTANCE = 10;

	public Context context;
	public boolean gpsEnabled;
	public boolean locationStarted;
	public boolean started;
	public boolean locating;
	/** What LocationFailHandler shows the failure toast for (11 is "network location unsupported"). */
	public int failWhat = 10;

	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationManager locationManager;
	private BMapManager mapManager;
	private final FixListener fixListener = new FixListener(this);
	private final LocateTimeoutTask timeoutTask = new LocateTimeoutTask(this);
	private LocationFailHandler failHandler;
	private com.galvenix.location.listener.LocationListener2 listener;
	private com.galvenix.location.listener.LocationListener2 callback;
	private final ArrayList<StateListener> stateListeners = new ArrayList<StateListener>();
	private boolean updatesRequested;
	/** The context this helper was made for. */
	private final Context origin;
	Location lastLocation;
	private Location lookupLocation;
	String city;

	private LocationHelper(Context context) {
		this.origin = context;
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * One helper per process. Callers may pass a null context (their app field is not set yet)
	 * once EdjApp has created it.
	 */
	public static synchronized LocationHelper getInstance(Context context) {
		if (context == null) {
			context = EdjApp.getInstance();
		}
		// A new application object (a fresh process) gets a fresh helper.
		if (instance == null || (context instanceof Application && context != instance.origin)) {
			instance = new LocationHelper(context);
		}
		return instance;
	}

	public void init() {
		if (locationManager == null) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		if (failHandler == null) {
			failHandler = new LocationFailHandler(this);
		}
		if (mapManager == null) {
			mapManager = new BMapManager(context);
			mapManager.init(MAP_KEY);
			mapManager.start();
		}
	}

	/** Same as init: readies the helper for a single request. */
	public void prepare() {
		init();
	}

	/** Starts continuous updates; every fix reaches the listeners. */
	public void start() {
		init();
		if (started) {
			return;
		}
		started = requestUpdates();
		if (started) {
			locate();
		}
	}

	public void stop() {
		mainHandler.removeCallbacks(timeoutTask);
		if (locationManager != null && updatesRequested) {
			locationManager.removeUpdates(fixListener);
		}
		updatesRequested = false;
		started = false;
		locating = false;
	}

	/** Asks for one fix; the listeners hear 1 or 0. */
	public void requestLocation() {
		init();
		if (!requestUpdates()) {
			mainHandler.post(new LocateFailTask(this, 11));
			return;
		}
		locate();
	}

	public void requestLocation(LocationListener2 l) {
		setCallback(l);
		requestLocation();
	}

	/** The main listener; a new one replaces the old. */
	public void setListener(com.galvenix.location.listener.LocationListener2 l) {
		this.listener = l;
	}

	/** The listener of the screen that asked for the current request. */
	public void setCallback(com.galvenix.location.listener.LocationListener2 l) {
		this.callback = l;
	}

	public void addListener(StateListener l) {
		if (!stateListeners.contains(l)) {
			stateListeners.add(l);
		}
	}

	public void removeListener(StateListener l) {
		stateListeners.remove(l);
	}

	public BMapManager getMapManager() {
		init();
		return mapManager;
	}

	public String getMapKey() {
		return MAP_KEY;
	}

	/** The located city name, or the saved default city before the first fix. */
	public String getCity() {
		if (city != null) {
			return city;
		}
		EdjApp app = EdjApp.getInstance();
		return app != null ? app.defCity : null;
	}

	/** Registers for updates from every enabled provider; false when none can locate. */
	private boolean requestUpdates() {
		if (updatesRequested) {
			return true;
		}
		if (locationManager == null) {
			return false;
		}
		boolean any = false;
		try {
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE,
						fixListener, Looper.getMainLooper());
				any = true;
			}
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE,
						fixListener, Looper.getMainLooper());
				any = true;
			}
		} catch (SecurityException e) {
			DebugLog.print("location permission missing: " + e);
		} catch (IllegalArgumentException e) {
			DebugLog.print("location provider missing: " + e);
		}
		updatesRequested = any;
		return any;
	}

	/** Starts waiting for a fix; a recent last-known one answers at once (posted). */
	private void locate() {
		locating = true;
		mainHandler.removeCallbacks(timeoutTask);
		Location known = lastKnownLocation();
		if (known != null && System.currentTimeMillis() - known.getTime() < LOCATE_TIMEOUT) {
			mainHandler.post(new KnownFixTask(this, known));
		} else {
			mainHandler.postDelayed(timeoutTask, LOCATE_TIMEOUT);
		}
	}

	private Location lastKnownLocation() {
		Location best = null;
		try {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				Location l = locationManager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return best;
		}
		return best;
	}

	/** A fix from a provider (main thread): the city is looked up off the main thread first. */
	void onFix(Location location) {
		mainHandler.removeCallbacks(timeoutTask);
		lastLocation = location;
		EdjApp.currentLatitude = (int) (location.getLatitude() * 1e5);
		EdjApp.currentLongitude = (int) (location.getLongitude() * 1e5);
		if (city != null && lookupLocation != null && lookupLocation.distanceTo(location) < 1000) {
			// Still in the city found last time.
			onCityResolved(city, null);
			return;
		}
		lookupLocation = location;
		new Thread(new CityLookupTask(this, location)).start();
	}

	/** After the city lookup (main thread); cityName is null when none was found. */
	void onCityResolved(String cityName, String street) {
		EdjApp app = EdjApp.getInstance();
		if (cityName != null) {
			city = cityName;
			if (app != null) {
				app.defCity = cityName;
				app.locatedCity = cityName;
				if (street != null) {
					app.tempCity = street;
				}
			}
		}
		locating = false;
		if (!started) {
			// A single request: no more updates needed.
			stop();
		}
		notifyState(1);
	}

	/** No fix in time, or no provider at all (what 11). */
	void onFail(int what) {
		locating = false;
		if (!started) {
			stop();
		}
		notifyState(0);
		if (failHandler != null) {
			failHandler.sendEmptyMessage(what);
		}
	}

	private void notifyState(int state) {
		if (listener != null) {
			listener.onStateChanged(state);
		}
		if (callback != null && callback != listener) {
			callback.onStateChanged(state);
		}
		for (StateListener l : new ArrayList<StateListener>(stateListeners)) {
			l.onStateChanged(state);
		}
	}
}
