/*
 * Opens JZ_NewDriverInfoActivity for one worker from the main list, passing that worker's
 * DriverInfo as the serializable extra "driverlist" and page index 0 as "pageindex".
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.model.DriverInfo;

class DriverDetailClickListener implements View.OnClickListener {
    final JZ_NewMainActivity.WorkerAdapter adapter;
    private final DriverInfo driverList;

    DriverDetailClickListener(JZ_NewMainActivity.WorkerAdapter adapter, DriverInfo driver) {
        this.adapter = adapter;
        this.driverList = driver;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("driverlist", this.driverList);
        // The page index is boxed to an Integer so it can go in through putSerializable beside the
        // driver.
        bundle.putSerializable("pageindex", Integer.valueOf(0));
        intent.putExtras(bundle);
        intent.setClass(this.adapter.activity, JZ_NewDriverInfoActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
