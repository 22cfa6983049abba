// Stand-in for the Baidu map SDK's OverlayItem: one marker of an ItemizedOverlay, at its point
// (drawn with the overlay's marker; the stand-in neither shows the title nor the snippet).
package com.baidu.mapapi;

public class OverlayItem {

	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
