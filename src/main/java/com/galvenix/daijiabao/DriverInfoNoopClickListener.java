/*
 * Click listener for the driver info screen whose onClick body is empty, so a click on its view
 * changes nothing.
 */
package com.galvenix.daijiabao;

import android.view.View;

class DriverInfoNoopClickListener implements View.OnClickListener {
    final DW_DriverInfoActivity activity;

    DriverInfoNoopClickListener(DW_DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
