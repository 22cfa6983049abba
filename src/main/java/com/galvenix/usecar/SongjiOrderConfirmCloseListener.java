/*
 * Click handler that finishes the order-confirm activity it was given, closing that screen when
 * the close view is tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class SongjiOrderConfirmCloseListener implements View.OnClickListener {

    final YCB_SongjiOrderConfirmActivity activity;

    SongjiOrderConfirmCloseListener(YCB_SongjiOrderConfirmActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
