/*
 * Steps the gallery to the next item by calling its onKeyDown with the right D-pad key code and a
 * null event.
 */
package com.galvenix.daijiabao2;

import android.view.KeyEvent;
import android.view.View;

class GalleryNextClickListener implements View.OnClickListener {
    GalleryNextClickListener(final JZ_GalleryActivity activity) {
        this.activity = activity;
    }

    final JZ_GalleryActivity activity;

    @Override
    public void onClick(View v) {
        activity.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }
}
