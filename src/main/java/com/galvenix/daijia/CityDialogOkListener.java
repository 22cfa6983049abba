package com.galvenix.daijia;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

/**
 * Handles the positive button of the city dialog by falling back to 北京市 and then requesting the
 * nearby drivers.
 */
class CityDialogOkListener implements DialogInterface.OnClickListener {

    final MainHandler owner;

    CityDialogOkListener(MainHandler mainHandler) {
        owner = mainHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 北京城市=11621206=3990593
        EdjApp.currentLongitude = 11621206;
        EdjApp.currentLatitude = 3990593;
        owner.mainActivity.app.mapLongitude = EdjApp.currentLongitude;
        owner.mainActivity.app.mapLatitude = EdjApp.currentLatitude;
        owner.mainActivity.app.defCity = "北京市";
        // Runs only after all three app fields are set.
        owner.mainActivity.requestNearbyDrivers();
    }
}
