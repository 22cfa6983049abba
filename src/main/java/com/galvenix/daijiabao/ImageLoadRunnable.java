/*
 * Downloads the activity's image URL on whatever thread runs it and decodes the stream into
 * activity.bitmap. It then posts message 1 to the activity's handler so the main thread can show
 * the image.
 */
package com.galvenix.daijiabao;

import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;

class ImageLoadRunnable implements Runnable {
    final DW_ImageViewActivity activity;

    ImageLoadRunnable(DW_ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            URL bitmapURL = new URL(activity.imageUrl);
            // try-with-resources closes the stream even if decoding throws; any exception skips
            // the message.
            try (InputStream in = bitmapURL.openStream()) {
                activity.bitmap = BitmapFactory.decodeStream(in);
            }
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }
}
