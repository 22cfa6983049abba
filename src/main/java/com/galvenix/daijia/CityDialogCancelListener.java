/*
 * When the city dialog is cancelled, sets the shared EdjApp coordinates and the app's map position
 * to the values marked as 北京 above, makes 北京市 the default city, then asks MainActivity for nearby
 * drivers.
 */
package com.galvenix.daijia;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

class CityDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainHandler owner;

    CityDialogCancelListener(MainHandler mainHandler) {
        owner = mainHandler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 北京城市=11621206=3990593
        EdjApp.currentLongitude = 11621206;
        EdjApp.currentLatitude = 3990593;
        owner.mainActivity.app.mapLongitude = EdjApp.currentLongitude;
        owner.mainActivity.app.mapLatitude = EdjApp.currentLatitude;
        owner.mainActivity.app.defCity = "北京市";
        owner.mainActivity.requestNearbyDrivers();
    }
}
