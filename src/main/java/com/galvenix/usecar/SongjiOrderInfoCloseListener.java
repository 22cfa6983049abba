/*
 * Click handler that finishes the order-info activity it was given, closing that screen when the
 * close view is tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class SongjiOrderInfoCloseListener implements View.OnClickListener {

    final YCB_SongjiOrderInfoActivity activity;

    SongjiOrderInfoCloseListener(YCB_SongjiOrderInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
