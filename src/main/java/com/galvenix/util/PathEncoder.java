package com.galvenix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * Snapshots the trail view (map layout) into a JPEG in the app's SD card folder and returns the
 * file's path; "" when nothing could be saved (the share then goes out as text only).
 */
public class PathEncoder {

	public static String encode(View trailLayout) {
		if (trailLayout == null) {
			return "";
		}
		try {
			int width = trailLayout.getWidth();
			int height = trailLayout.getHeight();
			if (width <= 0 || height <= 0) {
				return "";
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			trailLayout.draw(canvas);
			String dir = StorageUtils.SDCARD_ROOT + StorageUtils.APP_DATA_DIR;
			new File(dir).mkdirs();
			String path = dir + "slim_" + System.currentTimeMillis() + ".jpg";
			boolean saved = StorageUtils.saveBitmap(path, bitmap).booleanValue();
			bitmap.recycle();
			return saved ? path : "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
