/*
 * Timer task that, when it fires, posts message 2 to the ImageViewActivity's handler, the code
 * ImageViewHandler treats as a failed load.
 */
package com.galvenix.daijia;

import android.os.Message;

import java.util.TimerTask;

class ImageViewTimeoutTask extends TimerTask {

    final ImageViewActivity activity;

    ImageViewTimeoutTask(ImageViewActivity imageviewactivity) {
        super();
        activity = imageviewactivity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

}
