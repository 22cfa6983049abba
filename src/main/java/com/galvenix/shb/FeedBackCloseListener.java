/*
 * Closes the feedback screen by finishing the SHB_FeedBack activity it holds when the attached
 * view is clicked.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * @Description 关闭事件
 */
class FeedBackCloseListener implements View.OnClickListener {
    final SHB_FeedBack activity;
    FeedBackCloseListener(SHB_FeedBack shb_feedback) {
        activity = shb_feedback;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
