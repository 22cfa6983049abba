/*
 * Starts SHB_MoreActivity from the driver info screen on each click, using a plain explicit intent
 * that carries no extras.
 */
package com.galvenix.daijiabao;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class DriverInfoMoreListener implements View.OnClickListener {
    final DW_DriverInfoActivity activity;

    DriverInfoMoreListener(DW_DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SHB_MoreActivity.class);
        activity.startActivity(intent);
    }
}
