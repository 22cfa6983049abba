// Stand-in for the Baidu map SDK's MapActivity: the Activity base that hosts MapViews. When
// destroyed, it stops the location updates of the MapViews created in it.
package com.baidu.mapapi;

import android.app.Activity;

import java.util.ArrayList;

public abstract class MapActivity extends Activity {

	private final ArrayList<MapView> mapViews = new ArrayList<MapView>();

	protected abstract boolean isRouteDisplayed();

	public boolean initMapActivity(BMapManager manager) {
		return manager != null;
	}

	/** Accepts whatever engine object the caller holds (a BMapManager, a map key, ...). */
	public boolean initMapActivity(Object engine) {
		return true;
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
