/*
 * Another driver info click listener whose onClick has no body, so clicks pass through without
 * effect.
 */
package com.galvenix.daijiabao;

import android.view.View;

class DriverInfoPlaceholderListener2 implements View.OnClickListener {
    final DW_DriverInfoActivity activity;

    DriverInfoPlaceholderListener2(DW_DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
