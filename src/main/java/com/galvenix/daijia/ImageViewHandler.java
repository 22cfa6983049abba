/*
 * Receives image-load results on the ImageViewActivity's thread: message 1 means the bitmap is
 * ready, and message 2, which ImageViewTimeoutTask also sends, means the load failed or timed out.
 * Both cancel the pending timeout first, so the timer cannot post a second result.
 */
package com.galvenix.daijia;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

import java.lang.ref.WeakReference;

class ImageViewHandler extends Handler {

    final ImageViewActivity activity;

    ImageViewHandler(ImageViewActivity imageviewactivity) {
        super();
        activity = imageviewactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            activity.cancelTimeout();
            // The bitmap is shown only while the progress dialog is still up; if the dialog is
            // already gone, the image is not shown.
            if (activity.progressDialog.isShowing()) {
                if (activity.progressDialog != null) {
                    activity.progressDialog.cancel();
                }
                if (activity.bitmap != null) {
                    Bitmap loaded = activity.bitmap;
                    WeakReference ref = new WeakReference(loaded);
                    // activity.bitmap is cleared before the bitmap goes to photoView, so the
                    // activity keeps no reference of its own to it.
                    activity.bitmap = null;
                    activity.photoView.setImageBitmap(loaded);
                }
            }
            break;
        case 2:
            activity.cancelTimeout();
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
            // A failure ends with the check_out string shown as a short toast.
            Toast.makeText(activity, R.string.check_out, Toast.LENGTH_SHORT).show();
            break;
        }
    }

}
