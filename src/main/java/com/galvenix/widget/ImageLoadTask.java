package com.galvenix.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvenix.util.ImageDownloader;

/**
 * Fetches and decodes a HeadImageView picture off the UI thread, caches it and hands it back to
 * the view on the UI thread.
 */
class ImageLoadTask implements Runnable {
	final HeadImageView view;
	final String url;
	final String key;

	ImageLoadTask(HeadImageView view, String url, String key) {
		this.view = view;
		this.url = url;
		this.key = key;
	}

	@Override
	public void run() {
		byte[] data = new ImageDownloader().download(view.getContext(), url);
		if (data == null || data.length == 0) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			return;
		}
		HeadImageView.cache.put(key, bitmap);
		HeadImageView.mainHandler.post(new ImageShowTask(view, key, bitmap));
	}
}
