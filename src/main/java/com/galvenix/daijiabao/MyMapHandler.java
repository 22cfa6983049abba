/*
 * Handles results for the user's own map screen. Message 2 carries a JSON string that is parsed
 * into the app's userDetail. On success the overlays are cleared, a self marker is placed, reverse
 * geocoding starts and the map centres on the user. Messages 3 and 5 hide the progress bar and
 * show a network error toast.
 */
package com.galvenix.daijiabao;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.Overlay;
import com.galvenix.data.UserDetail;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MyMapHandler extends Handler {
    final DW_MyMapViewActivity activity;

    MyMapHandler(DW_MyMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 2:
            String result = (String) msg.obj;

            // A null result, or one of 3 characters or fewer, is not parsed, but the map is still
            // invalidated below.
            if (null != result && result.length() > 3) {

                // If parsing fails, the progress bar is hidden and the break leaves the switch,
                // which also skips the final invalidate.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    activity.app.userDetail = UserDetail.fromJson(
                            jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.loadProgressBar.setVisibility(View.GONE);
                    break;
                }

                // Only a non-null userDetail updates the map; otherwise the progress bar stays
                // visible.
                if (activity.app.userDetail != null) {
                    activity.loadProgressBar.setVisibility(View.GONE);

                    // Overlays are collected first and removed in one call, so the list is not
                    // altered while it is indexed.
                    List<Overlay> toBeRemovedLays = new ArrayList<Overlay>();
                    if (activity.mapView != null) {
                        for (int i = 0; i < activity.mapView.getOverlays().size(); i++) {
                            toBeRemovedLays.add(activity.mapView.getOverlays()
                                    .get(i));
                        }
                        activity.mapView.getOverlays()
                                .removeAll(toBeRemovedLays);
                        activity.mapView.invalidate();
                    }

                    // profileLongitude comes from getSecondName and profileLatitude from getSecondNum, and they
                    // reach the marker in that order.
                    activity.app.profileLongitude = activity.app.userDetail
                            .getSecondName().intValue();

                    activity.app.profileLatitude = activity.app.userDetail
                            .getSecondNum().intValue();
                    // The marker gets the unscaled stored values, while the centre below uses them
                    // times 10.
                    activity.addSelfMarker("我自己", activity.app.profileLongitude,
                            activity.app.profileLatitude,
                            activity.getMarkerIcon(activity.app.userDetail
                                    .getFourthNum()), 0L);

                    // Multiplying by 10 gives the microdegree units that GeoPoint takes: a
                    // getSecondNum of 3990000 becomes 39900000, which is 39.9 degrees.
                    int la = 10 * activity.app.userDetail.getSecondNum()
                            .intValue();
                    int lo = 10 * activity.app.userDetail.getSecondName()
                            .intValue();

                    GeoPoint point = CoordinateConvert
                            .bundleDecode(CoordinateConvert
                                    .fromWgs84ToBaidu(new GeoPoint(la,
                                            lo)));
                    if (CommonUtils.debugMode) {
                        System.out.println("坐标//////" + la + ":" + lo);
                    }
                    // Reverse geocoding starts before the map moves; its result comes back later
                    // through a search callback.
                    activity.geoSearch.reverseGeocode(point);

                    activity.mapController.setZoom(15);
                    activity.mapController.setCenter(point);
                }

            }

            activity.mapView.invalidate();

            break;

        case 3:
        case 5:
            activity.loadProgressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "请检查网络是否正常",
                    Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }

    }
}
