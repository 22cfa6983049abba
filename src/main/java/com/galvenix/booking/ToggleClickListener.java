package com.galvenix.booking;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final Dcb_MainActivity activity;
    ToggleClickListener(Dcb_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only while more pages remain: shows the progress view, advances pageIndex and loads
        // that page.
        if (activity.hasMore) {
            activity.updateButton.setVisibility(View.INVISIBLE);
            activity.progressView.setVisibility(View.VISIBLE);
            activity.pageIndex++;
            activity.new LoadDriversTask().execute("");
        }
    }
}
