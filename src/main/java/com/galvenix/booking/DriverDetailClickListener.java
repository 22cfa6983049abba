/*
 * Per-row click listener that opens Dcb_DriverInfoActivity for one driver. It passes the EdjDriver
 * captured when the row was bound as a Serializable extra under the key "driverlist", which the
 * receiving screen must read.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.data.EdjDriver;

class DriverDetailClickListener implements View.OnClickListener {
    final Dcb_MainActivity.DriverAdapter outer;
    private final EdjDriver driverInfo;

    DriverDetailClickListener(Dcb_MainActivity.DriverAdapter outer, EdjDriver driverInfo) {
        this.outer = outer;
        this.driverInfo = driverInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable( "driverlist", driverInfo );
        intent.putExtras( bundle );
        intent.setClass( outer.activity, Dcb_DriverInfoActivity.class );
        outer.activity.startActivity( intent );
    }
}
