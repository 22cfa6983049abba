package com.galvenix.usecar;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKMapViewListener;
import com.galvenix.util.DebugLog;

/**
 * After the map stops moving, its center becomes the new pick-up point.
 */
class MapMoveFinishListener implements MKMapViewListener {

	final YCB_MyMapViewActivity activity;

	MapMoveFinishListener(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapMoveFinish() {
		GeoPoint localGeoPoint = activity.mapView.getMapCenter();
		DebugLog.log("on--geolat:" + localGeoPoint.getLatitudeE6() + "lon:" + localGeoPoint.getLongitudeE6());
		// Stored in microdegrees, e.g. 39.9 degrees is 39900000.
		activity.latitude = localGeoPoint.getLatitudeE6();
		activity.longitude = localGeoPoint.getLongitudeE6();
		// Cleared so a touch release shows the loading text until the new address arrives.
		activity.cityName = "";
		activity.search.reverseGeocode(localGeoPoint);
		activity.messageHandler.post(activity.locateTask);
	}
}
