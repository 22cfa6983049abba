/*
 * Share button listener for the map screen; each click goes straight to the invite-or-login
 * helper, and the listener keeps no state of its own.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;

/**
 * Opens invite or login through CommonUtils with activity.application.
 */
class MapShareClickListener implements View.OnClickListener {
    final DW_MapViewActivity activity;

    MapShareClickListener(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CommonUtils.openInviteOrLogin(activity, activity.application);

    }
}
