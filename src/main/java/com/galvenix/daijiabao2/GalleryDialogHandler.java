/*
 * Dismisses the gallery's loading dialog when any message arrives, if it exists and is showing,
 * without reading the message contents.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;

class GalleryDialogHandler extends Handler {
    GalleryDialogHandler(final JZ_GalleryActivity activity) {
        super();
        this.activity = activity;
    }

    final JZ_GalleryActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }


}
