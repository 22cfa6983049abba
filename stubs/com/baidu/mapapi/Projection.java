// Stand-in for the Baidu map SDK's Projection: converts between GeoPoints and screen pixels of a
// MapView (the stand-in MapView uses a linear projection around its centre).
package com.baidu.mapapi;

import android.graphics.Point;

public interface Projection {

	/** Fills out (or a new Point when out is null) with the pixel position of the point. */
	Point toPixels(GeoPoint in, Point out);

	GeoPoint fromPixels(int x, int y);

	float metersToEquatorPixels(float meters);
}
