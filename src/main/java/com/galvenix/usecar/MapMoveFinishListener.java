/*
 * When the map stops moving, this stores the new centre as the activity's position, clears the
 * cached address, starts a reverse geocode of the centre and posts locateTask to the activity's
 * handler.
 */
package com.galvenix.usecar;

import com.baidu.mapapi.BdLocator;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKMapViewListener;
import com.galvenix.util.DebugLog;

class MapMoveFinishListener implements MKMapViewListener {

	final YCB_MyMapViewActivity activity;

	MapMoveFinishListener(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapMoveFinish() {
		GeoPoint center = activity.mapView.getMapCenter();
		DebugLog.log("on--geolat:" + center.getLatitudeE6() + "lon:" + center.getLongitudeE6());
		// The centre is in map coordinates; the activity keeps WGS84 degrees times 100000, as
		// LocationOverlay stores them.
		double[] wgs = BdLocator.baiduToMap84(center.getLongitudeE6() / 1e6,
				center.getLatitudeE6() / 1e6);
		activity.latitude = (int) (wgs[1] * 100000);
		activity.longitude = (int) (wgs[0] * 100000);
		// Clearing cityName makes LocationTouchListener show the placeholder until
		// MapSearchListener sets the new address.
		activity.cityName = "";
		activity.search.reverseGeocode(center);
		activity.messageHandler.post(activity.locateTask);
	}
}
