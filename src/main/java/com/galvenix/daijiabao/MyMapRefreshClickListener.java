/*
 * Refresh button listener that starts a new ServerFetchTask on the activity for each click,
 * passing an empty string argument.
 */
package com.galvenix.daijiabao;

import android.view.View;

class MyMapRefreshClickListener implements View.OnClickListener {
    final DW_MyMapViewActivity activity;

    MyMapRefreshClickListener(DW_MyMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ServerFetchTask(activity).execute("");
    }
}
