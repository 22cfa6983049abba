/*
 * Receives a loaded GPS track on the main thread and redraws the map with it. Message 1 hides the
 * progress bar, removes every overlay and point view, and swaps in the point list from msg.obj. It
 * then adds markers for the points and centres on the first one; an empty list shows a toast
 * instead.
 */
package com.galvenix.daijiabao;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.Overlay;
import com.galvenix.data.GpsPoint;

import java.util.ArrayList;
import java.util.List;

class MapTrackHandler extends Handler {
    final DW_MapViewActivity activity;

    MapTrackHandler(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.loadProgressBar.setVisibility(View.GONE);

            // Overlays are copied into a separate list and then removed with one removeAll call,
            // so the overlay list is not changed while it is being indexed.
            List<Overlay> toBeRemovedLays = new ArrayList<Overlay>();
            if (activity.mapView != null) {
                for (int i = 0; i < activity.mapView.getOverlays().size(); i++) {
                    toBeRemovedLays.add(activity.mapView.getOverlays().get(i));
                }

                activity.mapView.getOverlays().removeAll(toBeRemovedLays);

                for (View view : activity.pointViews) {
                    activity.mapView.removeView(view);
                }
                activity.mapView.invalidate();
            }

            if (activity.pointViews != null && activity.pointViews.size() > 0) {
                activity.pointViews.clear();
            }

            if (activity.points != null) {
                activity.points.clear();
            }

            // msg.obj is cast unchecked to ArrayList<GpsPoint>; if it is null or empty, the size
            // check below takes the toast branch.
            activity.points = (ArrayList<GpsPoint>) msg.obj;

            if ((activity.footView != null) && (activity.footView.isShown())) {
                activity.footView.setVisibility(View.GONE);
            }

            activity.addPoints(activity.points);

            // Only the first point sets the centre, with latitude from Y and longitude from X each
            // times 10: a Y of 3990000 becomes 39900000.
            if (activity.points != null && activity.points.size() > 0) {
                // Track coordinates are WGS84; convert to Baidu coordinates before centering
                GeoPoint geoPoint = CoordinateConvert
                        .bundleDecode(CoordinateConvert
                                .fromWgs84ToBaidu(new GeoPoint(
                                        (int) (activity.points.get(0)
                                                .getYCoord() * 10L),
                                        (int) (activity.points.get(0)
                                                .getXCoord() * 10L))));
                activity.mapController.setZoom(14);
                activity.mapController.setCenter(geoPoint);
            } else {
                Toast.makeText(activity, "没有轨迹记录", Toast.LENGTH_SHORT).show();
            }
            activity.mapView.invalidate();
            break;
        }
    }

}
