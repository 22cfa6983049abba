/*
 * Opens the all-orders screen for the driver shown in DriverInfoActivity, passing the driver id as
 * a string and the activity's current tabIndex as type.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.shb.SHB_AllOrderActivity;

/**
 * 查看订单
 *
 */
class DriverOrderClickListener implements View.OnClickListener {
    final DriverInfoActivity activity;

    DriverOrderClickListener(DriverInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        // Concatenating with an empty string turns the id into its string form.
        mBundle.putString("userid", activity.driverInfo.getId() + "");
        mBundle.putInt("type", activity.tabIndex);
        mIntent.putExtras(mBundle);
        mIntent.setClass(activity, SHB_AllOrderActivity.class);
        activity.startActivity(mIntent);

    }
}
