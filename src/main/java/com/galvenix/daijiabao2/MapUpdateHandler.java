/*
 * Handles message 1 by rebuilding the map from the host's results list. It hides the progress bar
 * and removes every overlay except the first. Then it clears the host's loading flag and reports
 * either an empty page or the page number. Finally it adds markers, picks a zoom from the distance
 * to the last result, centers on centerPoint and redraws. Other message codes are ignored.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.Overlay;
import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/** Handler refreshing map overlays after the worker load completes. */
class MapUpdateHandler extends Handler {

    final JZ_Search_MapViewActivity host;

    MapUpdateHandler(JZ_Search_MapViewActivity host) { this.host = host; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                host.progressBar.setVisibility(View.GONE);
                // keep the first overlay, drop all others
                List<Overlay> marker = new ArrayList<Overlay>();
                // Only index 0 survives, so whatever overlay sits first is kept on every refresh.
                // The others are gathered first and removed afterwards, so the list is not changed
                // while it is being indexed.
                for (int i = 0; i < host.mapView.getOverlays().size(); i++) {
                    if (i != 0)
                        marker.add((Overlay) host.mapView.getOverlays().get(i));
                }
                host.mapView.getOverlays().removeAll(marker);
                host.mapView.invalidate();
                // The loading flag is cleared before markers are added, right after the old
                // overlays are removed.
                host.loading = false;
                // A null results list skips the toast and still shows the page label. Only a
                // non-null empty list shows the no-data message.
                if (host.results != null && host.results.size() == 0) {
                    Toast.makeText(host, "暂无人员数据", Toast.LENGTH_SHORT).show();
                } else
                    host.pageText.setText("第" + host.page + "页");
                host.addMarkers(host.results);
                if (host.results != null && host.results.size() > 0) {
                    // Distance runs from the app's search longitude and latitude to the last
                    // result's posX and posY. For example, a formatted value of 12.5 falls in the
                    // middle band and sets zoom 12.
                    String distance = CommonUtils.formatDistance(host.app.searchLongitude, host.app.searchLatitude,
                            host.results.get(host.results.size() - 1).getPosX(),
                            host.results.get(host.results.size() - 1).getPosY());
                    // The distance to the last result picks the zoom: below 7 gives 15, 7 to 29
                    // gives 12, 30 or more gives 11. distance is parsed as a decimal ("0.5" under 1 km).
                    if (Double.valueOf(distance) < 7L) {
                        host.mapController.setZoom(15);
                        host.mapController.setCenter(host.centerPoint);
                    } else if (Double.valueOf(distance) >= 7L && Double.valueOf(distance) < 30L) {
                        host.mapController.setZoom(12);
                        host.mapController.setCenter(host.centerPoint);
                    } else {
                        host.mapController.setZoom(11);
                        host.mapController.setCenter(host.centerPoint);
                    }
                    // The results are passed to setFavoriteList only when the list is non-empty.
                    // An empty or null page leaves the app's favorite list as it was.
                    EdjApp.getInstance().setFavoriteList(host.results);
                }
                host.mapView.invalidate();
                break;
            default:
                break;
        }
    }
}
