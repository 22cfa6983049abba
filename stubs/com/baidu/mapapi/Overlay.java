// Stand-in for the Baidu map SDK's Overlay: something a MapView draws above the map. MapView calls
// draw(canvas, mapView, shadow, when) twice per frame (shadow pass, then normal pass); the default
// forwards to draw(canvas, mapView, shadow), which draws nothing.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true when the overlay wants to be drawn again (animation); the default does not. */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}

	/** A tap on the map at p; return true to consume it. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
