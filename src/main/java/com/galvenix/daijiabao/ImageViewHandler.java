/*
 * Main-thread side of the image viewer: message 1 shows the downloaded bitmap and message 2
 * reports a failed load. Both cases first cancel the activity's timeout and its progress dialog.
 */
package com.galvenix.daijiabao;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

import java.lang.ref.WeakReference;

class ImageViewHandler extends Handler {

    final DW_ImageViewActivity activity;

    ImageViewHandler(DW_ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.cancelTimeout();
            if (activity.progressDialog.isShowing()) {
                if (activity.progressDialog != null) {
                    activity.progressDialog.cancel();
                }
                // The bitmap is shown only while the progress dialog was still showing. The
                // activity field is cleared so the bitmap lives on only in the ImageView.
                if (activity.bitmap != null) {
                    Bitmap loaded = activity.bitmap;
                    WeakReference<Bitmap> weakReference = new WeakReference<Bitmap>(loaded);
                    activity.bitmap = null;
                    activity.image.setImageBitmap(loaded);
                }
            }
            break;
        case 2:
            activity.cancelTimeout();
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
            // Case 2 tells the user through the check_out string resource after the dialog is
            // gone.
            Toast.makeText(activity, R.string.check_out, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
