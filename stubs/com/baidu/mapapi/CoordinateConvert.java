// Stand-in for the Baidu map SDK's CoordinateConvert. The stand-in map (MapView/Projection) draws
// on a plain WGS84 plane, so no datum offset is applied: fromWgs84ToBaidu returns a copy of the
// point and bundleDecode hands it back. BdLocator does the reverse the same way.
package com.baidu.mapapi;

public class CoordinateConvert {

	public static GeoPoint fromWgs84ToBaidu(GeoPoint wgs84) {
		if (wgs84 == null) {
			return null;
		}
		return new GeoPoint(wgs84.getLatitudeE6(), wgs84.getLongitudeE6());
	}

	public static GeoPoint bundleDecode(GeoPoint encoded) {
		return encoded;
	}
}
