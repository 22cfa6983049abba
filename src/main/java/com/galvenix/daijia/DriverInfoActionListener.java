/*
 * Sends a click on the driver screen to CommonUtils.openInviteOrLogin with the activity and its
 * application object.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoActionListener implements View.OnClickListener {

    final DriverInfoActivity activity;

    DriverInfoActionListener(DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
