/*
 * Opens the driver's photo full-size in ImageViewActivity when it is tapped, passing the adjusted
 * image URL and photo version taken from the DriverInfoActivity it holds.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverPhotoClickListener implements android.view.View.OnClickListener {
    final DriverInfoActivity activity;

    DriverPhotoClickListener(DriverInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // Nothing happens when mediaUrl is null, has 32 or fewer characters, or the network is
        // reported unavailable.
        if (activity.mediaUrl != null && activity.mediaUrl.length() > 32 && !CommonUtils.isNetworkUnavailable(activity)) {
            Intent intent = new Intent(activity, ImageViewActivity.class);
            Bundle bundle = new Bundle();
            // The URL passes through replaceHeadWithBody and then loses every underscore before it
            // is stored under the key img.
            bundle.putString("img", CommonUtils.replaceHeadWithBody(activity.mediaUrl).replace("_", ""));
            bundle.putString("photoVersion", activity.photoVersion);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
