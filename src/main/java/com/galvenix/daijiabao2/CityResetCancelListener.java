/*
 * Runs when the dialog built for message 23 in MainActivityHandler2 is cancelled, restoring the
 * fallback location and city, then reloading the worker list.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

class CityResetCancelListener implements DialogInterface.OnCancelListener {
    final MainActivityHandler2 handler;

    CityResetCancelListener(MainActivityHandler2 handler){this.handler = handler;}

    @Override
    public void onCancel(DialogInterface paramAnonymousDialogInterface) {
        // Fall back to Beijing and reload the list
        EdjApp.currentLongitude = 11621206;
        EdjApp.currentLatitude = 3990593;
        // The app object's map position copies the static coordinates, so both stores hold the
        // same values before requestNearbyWorkers is called.
        this.handler.activity.app.mapLongitude = EdjApp.currentLongitude;
        this.handler.activity.app.mapLatitude = EdjApp.currentLatitude;
        this.handler.activity.app.defCity = "北京市";
        this.handler.activity.showProgress("正在加载司机人员列表");
        this.handler.activity.requestNearbyWorkers();
    }
}
