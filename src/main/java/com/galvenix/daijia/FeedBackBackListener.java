/*
 * Back button for DJ_FeedBack: finishes the activity without submitting anything.
 */
package com.galvenix.daijia;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final DJ_FeedBack activity;

    FeedBackBackListener(DJ_FeedBack feedBack) {
        activity = feedBack;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
