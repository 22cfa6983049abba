/*
 * Opens DriverInfoActivity for one driver row of MainActivity's list, passing that row's
 * DriverInfo in a Bundle under the key "driverlist".
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.model.DriverInfo;

class DriverDetailClickListener implements View.OnClickListener {

    final MainActivity.DriverAdapter owner;
    /**
     * Captured at construction, so each listener always opens the driver it was created with.
     */
    private final DriverInfo driver;

    DriverDetailClickListener(MainActivity.DriverAdapter driverAdapter, DriverInfo driverInfo) {
        owner = driverAdapter;
        driver = driverInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("driverlist", driver);
        intent.putExtras(bundle);
        intent.setClass(owner.activity, DriverInfoActivity.class);
        owner.activity.startActivity(intent);
    }
}
