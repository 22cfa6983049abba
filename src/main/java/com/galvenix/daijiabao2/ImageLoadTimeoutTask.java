/*
 * Timer task for JZ_NewImageViewActivity that posts message 2 to its handler, which
 * ImageViewHandler treats as a failed load.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import java.util.TimerTask;

class ImageLoadTimeoutTask extends TimerTask {
    final JZ_NewImageViewActivity activity;

    ImageLoadTimeoutTask(JZ_NewImageViewActivity activity){this.activity = activity;}

    @Override
    public void run() {
        Message message = new Message();
        message.what = 2;
        this.activity.handler.sendMessage(message);
    }
}
