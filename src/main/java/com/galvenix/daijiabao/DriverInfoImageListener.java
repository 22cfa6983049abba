/*
 * Opens the full-size image viewer for the driver's photo, passing the photo URL and the avatar
 * version as extras under the keys img and photoVersion.
 */
package com.galvenix.daijiabao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoImageListener implements View.OnClickListener {
    final DW_DriverInfoActivity activity;

    DriverInfoImageListener(DW_DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when the URL is null, has 20 or fewer characters, or the network is
        // reported unavailable.
        if (activity.photoUrl != null && activity.photoUrl.length() > 20
                && !CommonUtils.isNetworkUnavailable(activity)) {
            Intent intent = new Intent(activity, DW_ImageViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("img", activity.photoUrl);
            bundle.putString("photoVersion", activity.avatarVersion);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
