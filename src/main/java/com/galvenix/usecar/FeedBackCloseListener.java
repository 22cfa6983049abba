/*
 * Click handler that finishes the feedback activity it was given, closing that screen when tapped.
 */
package com.galvenix.usecar;

import android.view.View;

// 关闭
class FeedBackCloseListener implements android.view.View.OnClickListener
{
    final YCB_FeedBack activity;
    FeedBackCloseListener(YCB_FeedBack activity) {

        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
