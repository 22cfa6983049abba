/*
 * Keeps the gallery's large image in step with the selected thumbnail. On each selection it
 * records the position, shows the cached bitmap for that position's URL in the image switcher, and
 * starts the preload for nearby full-size images.
 */
package com.galvenix.daijiabao2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    GalleryItemSelectedListener(final JZ_GalleryActivity activity) {
        this.activity = activity;
    }

    final JZ_GalleryActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Set first because the lookup below reads it, and GalleryPreloadRunnable centres its
        // preload on it.
        activity.currentIndex = position;
        // Every selection replaces the large image and starts a preload.
        Bitmap item = (Bitmap) JZ_GalleryActivity.imageCache.get(activity.imageUrls.get(activity.currentIndex));
        BitmapDrawable imageDrawable = new BitmapDrawable(item);
        activity.imageSwitcher.setImageDrawable(imageDrawable);
        activity.startLoadThread();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
