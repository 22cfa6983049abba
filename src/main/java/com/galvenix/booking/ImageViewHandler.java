/*
 * Main-thread handler for the image viewer. Message what 1 marks a finished download: it stops the
 * timeout, closes the loading dialog and shows the bitmap. What 2, as sent by ImageViewTimerTask,
 * closes the dialog and shows a network-check toast.
 */
package com.galvenix.booking;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

import java.lang.ref.WeakReference;

class ImageViewHandler extends Handler {

	final Dcb_ImageViewActivity activity;

	ImageViewHandler(Dcb_ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.cancelTimeout();
			// The bitmap is shown only while the loading dialog is still showing, so a result
			// arriving after the dialog was dismissed is not displayed.
			if (activity.loadingDialog.isShowing()) {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.cancel();
				}
				if (activity.bitmap != null) {
					Bitmap loaded = activity.bitmap;
					WeakReference<Bitmap> reference = new WeakReference<Bitmap>(
							loaded);
					// The activity's bitmap field is cleared once taken, so the image view holds
					// the loaded bitmap from here on.
					activity.bitmap = null;
					activity.imageView.setImageBitmap(loaded);
				}
			}
			break;
		case 2:
			activity.cancelTimeout();
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}
			Toast.makeText(activity, R.string.check_out, Toast.LENGTH_SHORT)
					.show();// 检查网络链接是否断开
			break;
		}
	}
}
