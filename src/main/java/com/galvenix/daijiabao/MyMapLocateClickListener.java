/*
 * Locate button listener for the user's own map screen; a click goes straight to the
 * invite-or-login helper with no checks first.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;

/**
 * Opens invite or login through CommonUtils with activity.application.
 */
class MyMapLocateClickListener implements View.OnClickListener {
    final DW_MyMapViewActivity activity;

    MyMapLocateClickListener(DW_MyMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CommonUtils.openInviteOrLogin(activity, activity.application);
    }
}
