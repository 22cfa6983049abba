/*
 * Handles the map activity's messages, switching on the message code. Code 2 parses a user profile
 * and centres the map on it. Codes 5 and 9 show toasts, 6 shows a reverse-geocoded address, 7
 * fills the distance line and 8 replaces the car markers. Message 6 is posted by MapSearchListener
 * and message 7 by ClearAddressRunnable, and each case that reads msg.obj casts it to the type it
 * expects.
 */
package com.galvenix.usecar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.Overlay;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.UserDetail;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MapMessageHandler extends Handler {

	final YCB_MyMapViewActivity activity;

	MapMessageHandler(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			String str = (String) msg.obj;
			// Bodies of three characters or fewer skip parsing, but the map is still invalidated
			// below.
			if ((str != null) && (str.length() > 3)) {
				try {
					// If parsing throws, userDetail keeps its earlier value, so the block below
					// can run with old data.
					JSONObject json = new JSONObject(str);
					EdjApp.getInstance().userDetail = UserDetail.fromJson(json);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (EdjApp.getInstance().userDetail != null) {
					activity.loadProgressBar.setVisibility(View.GONE);
					List<Overlay> mapOverlays1 = new ArrayList<Overlay>();
					if (activity.mapView != null) {
						// Overlays are copied into a separate list before removeAll, so the
						// overlay list is not changed while it is being walked; this clears all
						// overlays, including any earlier own-position marker.
						for (int i = 0; i < activity.mapView.getOverlays().size(); i++) {
							mapOverlays1.add(activity.mapView.getOverlays().get(i));
						}
						activity.mapView.getOverlays().removeAll(mapOverlays1);
						activity.mapView.invalidate();
					}
					// The profile's secondName value goes to longitude and secondNum to latitude,
					// both stored as integers.
					EdjApp.getInstance().profileLongitude = EdjApp.getInstance().userDetail.getSecondName().intValue();
					EdjApp.getInstance().profileLatitude = EdjApp.getInstance().userDetail.getSecondNum().intValue();
					activity.addCarOverlay("我自己", EdjApp.getInstance().profileLongitude, EdjApp.getInstance().profileLatitude, R.drawable.dw_w0,
							0L);
					// If the profile holds degrees times 100000, as the activity's position fields
					// do, multiplying by 10 gives the microdegrees GeoPoint takes: 3990000 (39.9
					// degrees) becomes 39900000. The point is then converted from WGS84 to map
					// coordinates before it is reverse-geocoded and used as the centre.
					int lat = EdjApp.getInstance().userDetail.getSecondNum().intValue() * 10;
					int lon = EdjApp.getInstance().userDetail.getSecondName().intValue() * 10;
					GeoPoint point = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(new GeoPoint(lat,
							lon)));
					if (CommonUtils.debugMode) {
						System.out.println("坐标//////" + lat + ":" + lon);
					}
					// The address arrives later through MapSearchListener, which posts message 6
					// to fill the address label.
					activity.search.reverseGeocode(point);
					activity.mapController.setZoom(15);
					activity.mapController.setCenter(point);
				}
			}
			activity.mapView.invalidate();
			break;
		case 5:
			Toast.makeText(activity, "请检查网络是否正常", Toast.LENGTH_LONG).show();
			break;
		case 6:
			// show the reverse-geocoded address
			str = (String) msg.obj;
			activity.addressText.setText(activity.formatLocationLabel(0, str));
			break;
		case 7:
			str = (String) msg.obj;
			// The message text is placed in front of a fixed distance-and-time sentence; with the
			// empty string from ClearAddressRunnable, only the fixed sentence shows.
			activity.carDistText.setText(str + "最近距离01公里,大约15分钟可达");
			break;
		case 8:
			// The activity's list object is kept and only its contents are replaced by the cars in
			// msg.obj.
			if (activity.filteredCars.size() > 0) {
				activity.filteredCars.clear();
			}
			ArrayList list = (ArrayList) msg.obj;
			activity.filteredCars.addAll(list);
			List<Overlay> mapOverlays = new ArrayList<Overlay>();
			if (activity.mapView != null) {
				for (int i = 0; i < activity.mapView.getOverlays().size(); i++) {
					// Every overlay except the one at index 0 is removed, so the first overlay
					// stays on the map while the car markers are redrawn.
					if (i != 0) {
						mapOverlays.add(activity.mapView.getOverlays().get(i));
					}
				}
				activity.mapView.getOverlays().removeAll(mapOverlays);
				activity.mapView.invalidate();
			}
			activity.addCarMarkers(activity.filteredCars);
			activity.mapView.invalidate();
			break;
		case 9:
			// This toast uses the context held in activity.app rather than the activity.
			Toast.makeText(activity.app, "未找到合适的车型", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
