/*
 * Click handler that finishes the car-list activity it was given, closing that screen when the
 * close button is tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭按钮
class SongjiCarListCloseListener implements View.OnClickListener {

    final YCB_SongjiCarListActivity activity;

    SongjiCarListCloseListener(YCB_SongjiCarListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
