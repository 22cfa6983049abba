/*
 * Closes the feedback screen by finishing its activity when the attached view is clicked.
 */
package com.galvenix.daijiabao;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    final DW_FeedBack activity;

    FeedBackCloseListener(DW_FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
