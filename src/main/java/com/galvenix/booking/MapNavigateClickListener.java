package com.galvenix.booking;

import android.view.View;

import com.galvenix.util.CommonUtils;

/**
 * Delegates to openInviteOrLogin with the activity and its application field.
 */
class MapNavigateClickListener implements View.OnClickListener {
    final Dcb_MapViewActivity activity;

    MapNavigateClickListener(Dcb_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openInviteOrLogin(activity, activity.application);
    }
}
