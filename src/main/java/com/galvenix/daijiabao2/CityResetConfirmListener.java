/*
 * Positive-button handler of the dialog that MainActivityHandler2 shows for message 23; it does
 * the same reset as CityResetCancelListener, so either way out of the dialog reloads the worker
 * list.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

class CityResetConfirmListener implements DialogInterface.OnClickListener {
    final MainActivityHandler2 handler;

    CityResetConfirmListener(MainActivityHandler2 handler){this.handler = handler;}

    @Override
    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
        // Fall back to Beijing and reload the list
        EdjApp.currentLongitude = 11621206;
        EdjApp.currentLatitude = 3990593;
        // The fallback coordinates go into the app object as well as the static EdjApp fields.
        this.handler.activity.app.mapLongitude = EdjApp.currentLongitude;
        this.handler.activity.app.mapLatitude = EdjApp.currentLatitude;
        this.handler.activity.app.defCity = "北京市";
        this.handler.activity.showProgress("正在加载司机人员列表");
        this.handler.activity.requestNearbyWorkers();
    }
}
