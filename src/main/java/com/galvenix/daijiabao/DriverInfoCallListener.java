/*
 * Sends a click on the driver info screen to CommonUtils.openInviteOrLogin, passing the activity
 * and the activity's app object.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoCallListener implements View.OnClickListener {
    final DW_DriverInfoActivity activity;

    DriverInfoCallListener(DW_DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
