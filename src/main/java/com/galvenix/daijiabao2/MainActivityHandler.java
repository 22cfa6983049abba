/*
 * Applies background load results to JZ_MainActivity1 on the handler's thread by writing straight
 * into the activity's fields. Messages 1 and 11 merge a fetched page into personnelList, clearing
 * it first only when canRefresh is set. Message 2 replaces the list only when its result has
 * entries. Both paths then toggle the empty-state views and pass the same list to app as both the
 * history and nearby list. Message 3 trims map overlays and zooms by distance to the last
 * cachedList entry, and 112 and 113 report location failure and the current city.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.Overlay;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class MainActivityHandler extends Handler {

    final JZ_MainActivity1 activity;

    MainActivityHandler(final JZ_MainActivity1 activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        ArrayList<JZBPersonnel> result;
        switch (msg.what) {
        case 1:
        case 11:
            // The hasMore flag is set true for every page result, whatever its size.
            activity.hasMore = true;
            // The network error dialog helper is called on every 1, 11 and 2 message, before the
            // result is examined.
            CommonUtils.showNetworkErrorDialog(activity);
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.cancel();
            }
            activity.loadingView.setVisibility(View.GONE);
            // The list is scrolled back to the top before its data changes.
            activity.listView.setSelection(0);

            // The msg.obj field must hold an ArrayList of JZBPersonnel, and a null obj makes
            // result.size() throw.
            result = (ArrayList<JZBPersonnel>) msg.obj;
            // The canRefresh flag chooses replace or append. With 5 rows held and 3 fetched, for
            // example, the list holds 3 when canRefresh is true and 8 when it is false.
            if (activity.canRefresh) {
                activity.personnelList.clear();
            }
            if (result.size() > 0) {
                activity.personnelList.addAll(result);
            } else {
                // The toast fires only for an empty page while appending; an empty refresh just
                // leaves the list cleared.
                if (!activity.canRefresh) {
                    Toast.makeText(activity, "暂无最新数据", Toast.LENGTH_SHORT).show();
                }
            }
            // The empty hint, reload button and online service button are shown together only when
            // the list ends up empty, and are otherwise hidden together.
            if (activity.personnelList.size() == 0) {
                activity.emptyHint.setVisibility(View.VISIBLE);
                activity.reloadButton.setVisibility(View.VISIBLE);
                activity.onlineServiceButton.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHint.setVisibility(View.GONE);
                activity.reloadButton.setVisibility(View.GONE);
                activity.onlineServiceButton.setVisibility(View.GONE);
            }

            // Both app setters receive the same personnelList object.
            activity.app.setHistoryList(activity.personnelList);
            activity.app.setNearbyList(activity.personnelList);
            activity.personnelAdapter.notifyDataSetChanged();
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.progressView.setVisibility(View.GONE);
            break;
        case 2:
            // Message 2 sets isScrolling rather than hasMore, and it never appends, so an empty
            // result keeps the old list.
            activity.isScrolling = true;
            CommonUtils.showNetworkErrorDialog(activity);
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.cancel();
            }
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setSelection(0);
            result = (ArrayList<JZBPersonnel>) msg.obj;
            if (activity.personnelList != null) {
                if (result.size() > 0) {
                    activity.personnelList.clear();
                    activity.personnelList.addAll(result);
                }
            }
            // The locationText field is cleared only here, when nothing is held after a message 2
            // result.
            if (activity.personnelList.size() == 0) {
                activity.locationText.setText("");
                activity.emptyHint.setVisibility(View.VISIBLE);
                activity.reloadButton.setVisibility(View.VISIBLE);
                activity.onlineServiceButton.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHint.setVisibility(View.GONE);
                activity.reloadButton.setVisibility(View.GONE);
                activity.onlineServiceButton.setVisibility(View.GONE);
            }
            activity.app.setHistoryList(activity.personnelList);
            activity.app.setNearbyList(activity.personnelList);
            activity.personnelAdapter.notifyDataSetChanged();
            break;
        case 3:

            activity.progressBar.setVisibility(View.GONE);
            // keep only the first overlay
            List<Overlay> tempOverlays = new ArrayList<Overlay>();
            // Overlays are collected first and removed after the loop, so the overlay list is not
            // changed while it is indexed. With 4 overlays, for example, indices 1 to 3 are
            // removed and index 0 stays.
            for (int i = 0; i < activity.mapView.getOverlays().size(); i++) {
                if (i != 0) {
                    tempOverlays.add(activity.mapView.getOverlays().get(i));
                }
            }
            activity.mapView.getOverlays().removeAll(tempOverlays);
            activity.mapView.invalidate();

            // The isLocating flag is cleared whether or not cachedList has entries.
            activity.isLocating = false;
            // A null cachedList gives neither the toast nor a zoom change, so only the overlay
            // trim and redraw happen.
            if (activity.cachedList != null && activity.cachedList.size() == 0) {
                Toast.makeText(activity, "暂无人员数据", Toast.LENGTH_SHORT).show();
            }

            if (activity.cachedList != null && activity.cachedList.size() > 0) {
                // zoom depends on the distance to the last entry
                String distance = CommonUtils.formatDistance(
                        EdjApp.currentLongitude, EdjApp.currentLatitude,
                        activity.cachedList.get(activity.cachedList.size() - 1)
                                .getPosX(),
                        activity.cachedList.get(activity.cachedList.size() - 1)
                                .getPosY());
                // distance is parsed as a decimal, since formatDistance gives one decimal under
                // 1 km. Below 7 gives zoom 15, 7 to 29 gives 12, and 30 or more
                // gives 11. For example, "12" gives zoom 12. Every branch recenters on geoPoint.
                if (Double.valueOf(distance) < 7) {
                    activity.mapController.setZoom(15);

                    activity.mapController.setCenter(activity.geoPoint);

                } else if (Double.valueOf(distance) >= 7
                        && Double.valueOf(distance) < 30) {
                    activity.mapController.setZoom(12);

                    activity.mapController.setCenter(activity.geoPoint);
                } else {
                    activity.mapController.setZoom(11);

                    activity.mapController.setCenter(activity.geoPoint);
                }
            }
            // The map is invalidated again so the new zoom and center are drawn.
            activity.mapView.invalidate();
            break;
        case 112:
            // On location failure the dialog is closed, loadingView is hidden and locationText
            // gets a fixed failure text; the list is left untouched.
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.cancel();
            }
            activity.loadingView.setVisibility(View.GONE);
            activity.locationText.setText("定位失败");
            break;
        case 113:
            // Sent on location success; the text is defCity and tempCity separated by two
            // spaces.
            activity.locationText.setText(EdjApp.getInstance().defCity
                    + "  " + EdjApp.getInstance().tempCity);
            break;
        }
    }

}
