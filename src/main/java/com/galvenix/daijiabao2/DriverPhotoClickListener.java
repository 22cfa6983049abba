/*
 * Opens JZ_NewImageViewActivity to show the full photo of the driver on JZ_NewDriverInfoActivity,
 * passing the converted URL as "img" together with photoVersion.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverPhotoClickListener implements View.OnClickListener {
    final JZ_NewDriverInfoActivity activity;

    DriverPhotoClickListener(JZ_NewDriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        // Nothing happens when photoUrl is null, 32 characters or shorter, or the network is
        // unavailable.
        if ((this.activity.photoUrl == null) || (this.activity.photoUrl.length() <= 32) || (CommonUtils.isNetworkUnavailable(this.activity))) {
            return;
        }
        Intent intent = new Intent(this.activity, JZ_NewImageViewActivity.class);
        Bundle bundle = new Bundle();
        // The URL goes through replaceHeadWithBody, then every underscore is removed.
        bundle.putString("img", CommonUtils.replaceHeadWithBody(this.activity.photoUrl).replace("_", ""));
        bundle.putString("photoVersion", this.activity.photoVersion);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
