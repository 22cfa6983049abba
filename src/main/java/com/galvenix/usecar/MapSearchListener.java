/*
 * Receives map search results for the map activity; only the reverse-geocode and driving-route
 * callbacks act, and the rest are empty. An address result is cached in cityName and posted as
 * message 6, which MapMessageHandler shows in the address label.
 */
package com.galvenix.usecar;

import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.galvenix.util.CommonUtils;

class MapSearchListener implements MKSearchListener {

	final YCB_MyMapViewActivity activity;

	MapSearchListener(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		// A null result is ignored whatever iError says, so the label keeps its earlier text and
		// cityName stays as it was, which is empty after a map move.
		if (result != null) {
			String str = result.strAddr;
			activity.cityName = str;
			if (CommonUtils.debugMode) {
				System.out.println("ycb_地址////////:" + str);
			}
			activity.postMessage(6, str);
		}
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		// Either a nonzero error code or a missing result shows a toast; a valid result is not
		// drawn here.
		if ((iError != 0) || (result == null)) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	@Override
	public void onGetRGCShareUrlResult(String str, int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
	}
}
