/*
 * Runs on the big-map activity's handler and reacts to two message codes. Code 17 reads the
 * recorder binder's status: status 0 sets loaded to true and record state 1, status 4369 sets
 * loaded to false and record state 2, and any other status changes nothing. Code 18 rebuilds the
 * drawn trail from the activity's locations. It refits the bounds, replaces the previous
 * RouteOverlay, adds the start marker and, when recordState is 4, the end marker, then centres on
 * the newest location and redraws. Any other code is ignored.
 */
package com.galvenix.pathhistory;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.GeoPoint;
import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

class BigMapHandler extends Handler {
    final JK_PathSportBigMapActivity activity;

    BigMapHandler(JK_PathSportBigMapActivity pathsportbigmapactivity) {
        super();
        activity = pathsportbigmapactivity;
    }

    @Override
    public void handleMessage(Message message) {
        Location biglocation;
        switch (message.what) {
        case 17:
            // With no recorder binder the method returns here, leaving loaded and the record state
            // unchanged.
            if (activity.recorderBinder != null) {
                switch (activity.recorderBinder.getStatus()) {
                case 0:
                    activity.loaded = true;

                    DebugLog.log("STATUS_RECORDING: isRecording  true ");

                    activity.updateRecordState(1);
                    break;

                case 4369:

                    activity.loaded = false;
                    activity.updateRecordState(2);

                    DebugLog.log("STATUS_STOPPED: isRecording  false ");

                    break;
                }
            } else {
                ((CommonUtils.Logger) null).info("----");
                return;
            }
            break;

        case 18:
            DebugLog.log("hander  LOATION_UPDATE_VIEW");
            // Bounds are refit from the whole locations list on every code-18 message, before the
            // overlay is swapped.
            activity.updateBounds(activity.locations);
            // The old trail is removed before the new one is added; without this, each update
            // would stack another RouteOverlay on the map. The size check skips removal when the
            // overlay list is empty.
            if (activity.trailOverlay != null
                    && activity.mapView.getOverlays() != null
                    && activity.mapView.getOverlays().size() > 0) {

                activity.mapView.getOverlays().remove(activity.trailOverlay);
            }

            // trailOverlay keeps the new overlay so that the next code-18 message can find and
            // remove it.
            activity.trailOverlay = activity.new RouteOverlay(
                    activity.locations);
            if (activity.mapView != null) {

                activity.mapView.getOverlays().add(activity.trailOverlay);
            }

            // Start and end markers are added at most once per location, tracked in drawnPoints,
            // so repeated updates do not stack duplicates. A marker is added only when the overlay
            // list already has entries, such as the trail added above. The end marker is drawn
            // only when recordState is 4.
            if (activity.locations.size() > 0) {
                if (activity.app.recordState == 4) {
                    // The end marker uses the most recent location; for example, with 5 stored
                    // locations it takes index 4.
                    biglocation = activity.locations.get(activity.locations
                            .size() - 1);
                    BaseSMapActivity.MarkerOverlay endMarker = activity.new MarkerOverlay(
                            biglocation, R.drawable.point_end);

                    if (!activity.drawnPoints.contains(activity.locations
                            .get(activity.locations.size() - 1))
                            && activity.mapView.getOverlays() != null
                            && activity.mapView.getOverlays().size() > 0) {
                        activity.mapView.getOverlays().add(endMarker);
                        activity.drawnPoints.add(activity.locations
                                .get(activity.locations.size() - 1));
                    }

                    BaseSMapActivity.MarkerOverlay startMarker = activity.new MarkerOverlay(
                            activity.locations.get(0), R.drawable.point_start);
                    if (!activity.drawnPoints.contains(activity.locations.get(0))
                            && activity.mapView.getOverlays() != null
                            && activity.mapView.getOverlays().size() > 0) {

                        activity.mapView.getOverlays().add(startMarker);
                        activity.drawnPoints.add(activity.locations.get(0));
                    }
                } else {
                    BaseSMapActivity.MarkerOverlay startMarker = activity.new MarkerOverlay(
                            activity.locations.get(0), R.drawable.point_start);

                    if (!activity.drawnPoints.contains(activity.locations.get(0))
                            && activity.mapView.getOverlays() != null
                            && activity.mapView.getOverlays().size() > 0) {
                        activity.mapView.getOverlays().add(startMarker);
                        activity.drawnPoints.add(activity.locations.get(0));
                    }
                }
            }

            // The map pans to the newest location after converting it to the Baidu GeoPoint form
            // that the map controller takes.
            if (activity.locations != null && activity.locations.size() > 0) {
                GeoPoint geopoint = activity.toBaiduGeoPoint(activity.locations
                        .get(activity.locations.size() - 1));
                activity.mapController.animateTo(geopoint);
            }
            // Forces a redraw so the replaced trail and any newly added markers appear.
            activity.mapView.invalidate();
            Location updatedLocation = (Location) message.obj;
            break;
        }
    }
}
