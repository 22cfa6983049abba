/*
 * Redraws the big history map from a list of locations posted as message 0 or 5. Each message
 * stores the list in activity.locations and copies it. It recomputes bounds and replaces the
 * previous trail overlay. It then adds start and end markers unless drawnPoints already holds that
 * location, and recenters and zooms the map. Message 0 gives the last element the start icon and
 * the first the end icon; message 5 uses the opposite mapping and recomputes bounds a second time.
 */
package com.galvenix.pathhistory;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;

class PathHistoryHandler2 extends Handler {
	final JK_PathHistorySportBigMapActivity activity;

	PathHistoryHandler2(JK_PathHistorySportBigMapActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		ArrayList<Location> locations2;
		switch (msg.what) {
		case 0:
			// msg.obj must be an ArrayList of Location, or this cast throws ClassCastException;
			// the list must also hold at least one element, because get(size - 1) below throws on
			// an empty list.
			activity.locations = (ArrayList<Location>) msg.obj;

			// The overlay and markers get their own copy of the points, separate from
			// activity.locations.
			locations2 = new ArrayList<Location>();
			if (locations2.size() > 0)
				locations2.clear();
			locations2.addAll(activity.locations);
			activity.updateBounds(locations2);
			// The previous trail overlay is removed first, so a repeated message replaces the
			// route instead of stacking a second one.
			if (activity.trailOverlay != null && activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().remove(activity.trailOverlay);
			}
			activity.trailOverlay = activity.new RouteOverlay(locations2);
			if (activity.mapView.getOverlays() != null) {
				activity.mapView.getOverlays().add(activity.trailOverlay);
			}
			// With a single location, both markers refer to the same point. The start marker is
			// added and recorded in drawnPoints, so the end-marker check then finds it and skips
			// it.
			BaseSMapActivity.MarkerOverlay markerStart = activity.new MarkerOverlay(
					locations2.get(locations2.size() - 1), R.drawable.point_start);
			if (!activity.drawnPoints.contains(locations2.get(locations2.size() - 1))
					&& activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().add(markerStart);
				activity.drawnPoints.add(locations2.get(locations2.size() - 1));
			}
			BaseSMapActivity.MarkerOverlay markerEnd = activity.new MarkerOverlay(locations2.get(0),
					R.drawable.point_end);
			if (!activity.drawnPoints.contains(locations2.get(0))
					&& activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().add(markerEnd);
				activity.drawnPoints.add(locations2.get(0));
			}
			// Centering uses activity.centerPoint and calculateZoomLevel after updateBounds has
			// been given these same points.
			activity.mapController.setCenter(activity.centerPoint);
			activity.mapController.setZoom(activity.calculateZoomLevel());
			activity.mapView.invalidate();
			break;
		case 5:
			// Message 5 redraws the same way as message 0. It differs in giving the first location
			// the start icon and the last the end icon, and in calling updateBounds again before
			// centering.
			activity.locations = (ArrayList<Location>) msg.obj;

			locations2 = new ArrayList<Location>();
			if (locations2.size() > 0)
				locations2.clear();
			locations2.addAll(activity.locations);
			activity.updateBounds(locations2);
			if (activity.trailOverlay != null && activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().remove(activity.trailOverlay);
			}
			activity.trailOverlay = activity.new RouteOverlay(locations2);
			if (activity.mapView.getOverlays() != null) {
				activity.mapView.getOverlays().add(activity.trailOverlay);
			}
			BaseSMapActivity.MarkerOverlay markerEnd1 = activity.new MarkerOverlay(
					locations2.get(locations2.size() - 1), R.drawable.point_end);
			if (!activity.drawnPoints.contains(locations2.get(locations2.size() - 1))
					&& activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().add(markerEnd1);
				activity.drawnPoints.add(locations2.get(locations2.size() - 1));
			}
			BaseSMapActivity.MarkerOverlay markerStart1 = activity.new MarkerOverlay(
					locations2.get(0), R.drawable.point_start);
			if (!activity.drawnPoints.contains(locations2.get(0))
					&& activity.mapView.getOverlays() != null
					&& activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().add(markerStart1);
				activity.drawnPoints.add(locations2.get(0));
			}
			activity.updateBounds(locations2);
			activity.mapController.setCenter(activity.centerPoint);
			activity.mapController.setZoom(activity.calculateZoomLevel());
			activity.mapView.invalidate();
			break;
		default:
			break;
		}
	}
}
