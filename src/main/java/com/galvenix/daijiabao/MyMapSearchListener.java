/*
 * Search callback for the own-map screen that acts only on reverse geocoding results. A non-null
 * result's address is saved into the app's userDetail; every other search callback here has an
 * empty body.
 */
package com.galvenix.daijiabao;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.galvenix.util.CommonUtils;

class MyMapSearchListener implements MKSearchListener {
    final DW_MyMapViewActivity activity;

    MyMapSearchListener(DW_MyMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        // The error code is not checked: any non-null result is used, and a null result leaves
        // userDetail unchanged.
        if (res != null) {
            String addr = res.strAddr;
            // In debug mode the resolved address is printed to standard output.
            if (CommonUtils.debugMode) {
                System.out.println("地址////////:" + addr);
            }

            // userDetail must already be set when this runs, because the address is written onto
            // it directly.
            activity.app.userDetail.setExtraInfo(addr);

        }
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int error) {

    }

    @Override
    public void onGetPoiResult(MKPoiResult res, int type, int error) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int iError) {

    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

    }

    @Override
    public void onGetRGCShareUrlResult(String arg0, int arg1) {
    }

}
