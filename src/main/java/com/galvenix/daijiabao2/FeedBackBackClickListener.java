/*
 * Closes the feedback screen it was built with on any click of the view it is attached to.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener {
    FeedBackBackClickListener(final JZ_FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    final JZ_FeedBack feedBack;

    @Override
    public void onClick(View v) {
        feedBack.finish();
    }
}
