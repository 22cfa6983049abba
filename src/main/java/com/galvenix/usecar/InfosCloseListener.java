/*
 * Click handler that finishes the infos activity it was given, closing that screen when tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class InfosCloseListener implements View.OnClickListener {

    final YCB_InfosActivity activity;
    InfosCloseListener(YCB_InfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
