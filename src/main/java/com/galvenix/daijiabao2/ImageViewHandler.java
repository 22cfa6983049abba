/*
 * Main-thread handler for JZ_NewImageViewActivity: message 1 means the bitmap is ready and message
 * 2 means the load timed out. Both cancel the pending timeout and close the progress dialog; other
 * codes are ignored.
 */
package com.galvenix.daijiabao2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ImageViewHandler extends Handler {
    final JZ_NewImageViewActivity activity;

    ImageViewHandler(JZ_NewImageViewActivity activity){this.activity = activity;}

    @Override
    public void handleMessage(Message message) {
        Bitmap bitmap;
        switch (message.what) {
            default:
                return;
            case 1:
                this.activity.cancelLoadTimeout();
                // The bitmap is shown only while the progress dialog is still up; if the dialog
                // was already dismissed, the loaded bitmap stays on the activity.
                if (this.activity.progressDialog.isShowing()) {
                    if (this.activity.progressDialog != null)
                        this.activity.progressDialog.cancel();
                    if (this.activity.bitmap != null) {
                        bitmap = this.activity.bitmap;
                        WeakReference bitmapRef = new WeakReference(bitmap);
                        // The field is cleared, leaving the image view holding the bitmap.
                        this.activity.bitmap = null;
                        this.activity.imageView.setImageBitmap(bitmap);
                    }
                }
                break;
            case 2:
                this.activity.cancelLoadTimeout();
                if (this.activity.progressDialog != null)
                    this.activity.progressDialog.cancel();
                Toast.makeText(this.activity, R.string.check_out, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
