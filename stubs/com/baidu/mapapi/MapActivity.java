// Stand-in for the Baidu map SDK's MapActivity: the Activity base that hosts MapViews. It records
// the engine handed to initMapActivity and, when destroyed, stops the location updates of the
// MapViews created in it.
package com.baidu.mapapi;

import android.app.Activity;

import java.util.ArrayList;

public abstract class MapActivity extends Activity {

	private BMapManager mapManager;
	private final ArrayList<MapView> mapViews = new ArrayList<MapView>();

	protected abstract boolean isRouteDisplayed();

	public boolean initMapActivity(BMapManager manager) {
		this.mapManager = manager;
		return manager != null;
	}

	/**
	 * Accepts whatever engine object the caller holds: a BMapManager is used as it is, a String is
	 * taken as the map key of a new manager, anything else starts a plain manager.
	 */
	public boolean initMapActivity(Object engine) {
		if (engine instanceof BMapManager) {
			return initMapActivity((BMapManager) engine);
		}
		BMapManager manager = new BMapManager(this);
		if (engine instanceof String) {
			manager.init((String) engine);
		}
		manager.start();
		return initMapActivity(manager);
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	void registerMapView(MapView mapView) {
		if (!mapViews.contains(mapView)) {
			mapViews.add(mapView);
		}
	}

	@Override
	protected void onDestroy() {
		for (MapView mapView : mapViews) {
			mapView.release();
		}
		mapViews.clear();
		super.onDestroy();
	}
}
