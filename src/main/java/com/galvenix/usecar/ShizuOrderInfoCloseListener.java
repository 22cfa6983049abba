/*
 * Click handler that finishes the order-info activity it was given, closing that screen when
 * tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class ShizuOrderInfoCloseListener implements View.OnClickListener {

    final YCB_ShizuOrderInfoActivity activity;

    ShizuOrderInfoCloseListener(YCB_ShizuOrderInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
