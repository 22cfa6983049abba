/*
 * Driver info click listener with an empty onClick; it holds the activity but never reads it.
 */
package com.galvenix.daijiabao;

import android.view.View;

class DriverInfoPlaceholderListener implements View.OnClickListener {
    final DW_DriverInfoActivity activity;

    DriverInfoPlaceholderListener(DW_DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {

    }
}
