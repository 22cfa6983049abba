/*
 * Clickable span for the car-list screen whose onClick does nothing, so tapping its text has no
 * effect.
 */
package com.galvenix.usecar;

import android.text.style.ClickableSpan;
import android.view.View;

class SongjiCarListSpan extends ClickableSpan {

    final YCB_SongjiCarListActivity activity;

    SongjiCarListSpan(YCB_SongjiCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
    }
}
