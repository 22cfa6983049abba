/*
 * Receives location events from LocationTracker and acts only while the recorder binder reports
 * status 0. Every event state then draws the location on the big map. State 0 also stores it in
 * two lists; any other state is drawn but not stored.
 */
package com.galvenix.pathhistory;

import android.location.Location;

import com.galvenix.sports.service.LocationTracker;
import com.galvenix.util.DebugLog;

class BigMapGpsListener implements LocationTracker.TrackerListener {
    final JK_PathSportBigMapActivity activity;

    BigMapGpsListener(JK_PathSportBigMapActivity bigmapactivity) {
        activity = bigmapactivity;
    }

    @Override
    public void onLocationEvent(Location location, int i) {
        DebugLog.log((new StringBuilder("GpsLocationFinish -state:")).append(i).toString());
        switch (i) {
        default:
            if (activity.recorderBinder.getStatus() == 0) {
                if (i == 0) {
                    activity.drawLocation(location);
                    // Appending at size() is an add at the end, so the app-wide waypoints list and
                    // the activity's locations list both receive the same state-0 location.
                    activity.app.waypoints.add(activity.app.waypoints.size(),
                            location);

                    activity.locations
                            .add(activity.locations.size(), location);

                } else {
                    activity.drawLocation(location);
                }
            }
            break;
        }
    }
}
