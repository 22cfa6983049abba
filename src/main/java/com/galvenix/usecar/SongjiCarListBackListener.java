/*
 * Click handler that finishes the car-list activity it was given, closing that screen when the
 * back view is tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 返回
class SongjiCarListBackListener implements View.OnClickListener {

    final YCB_SongjiCarListActivity activity;

    SongjiCarListBackListener(YCB_SongjiCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
