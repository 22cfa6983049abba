/*
 * Click listener that finishes the news activity it holds, closing that screen.
 */
package com.galvenix.shb;

import android.view.View;

class NewsCloseListener implements View.OnClickListener {
    final SHB_NewsActivity activity;

    NewsCloseListener(SHB_NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
