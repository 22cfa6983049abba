/*
 * Share button of MapViewActivity: passes the activity and its app object to
 * CommonUtils.openInviteOrLogin, which decides what opens.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MapShareClickListener implements View.OnClickListener {

    final MapViewActivity activity;

    MapShareClickListener(MapViewActivity mapViewActivity) {
        activity = mapViewActivity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
