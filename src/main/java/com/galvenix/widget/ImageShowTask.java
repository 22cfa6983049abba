package com.galvenix.widget;

import android.graphics.Bitmap;

/**
 * Shows a loaded picture on its HeadImageView (UI thread).
 */
class ImageShowTask implements Runnable {
	final HeadImageView view;
	final String key;
	final Bitmap bitmap;

	ImageShowTask(HeadImageView view, String key, Bitmap bitmap) {
		this.view = view;
		this.key = key;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		view.showBitmap(key, bitmap);
	}
}
