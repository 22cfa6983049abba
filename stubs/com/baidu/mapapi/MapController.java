// Stand-in for the Baidu map SDK's MapController: moves and zooms its MapView.
package com.baidu.mapapi;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Sets the zoom level (clamped to the map's range) and returns the level now in use. */
	public int setZoom(int zoomLevel) {
		mapView.applyZoom(zoomLevel);
		return mapView.getZoomLevel();
	}

	/**
	 * Centres the map on the point, then tells the map's listeners the move is done; a null point
	 * (no fix yet) leaves the map where it is.
	 */
	public void setCenter(GeoPoint point) {
		if (point != null) {
			mapView.applyCenter(point);
			mapView.moveFinishedLater();
		}
	}

	/** Moves to the point; the stand-in moves at once, without an animation. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public boolean zoomIn() {
		int before = mapView.getZoomLevel();
		return setZoom(before + 1) != before;
	}

	public boolean zoomOut() {
		int before = mapView.getZoomLevel();
		return setZoom(before - 1) != before;
	}
}
