/*
 * Starts a new ServerFetchTask on the owning activity each time the query button is clicked.
 */
package com.galvenix.daijiabao;

import android.view.View;

class MyMapQueryClickListener implements View.OnClickListener {
    final DW_MyMapViewActivity activity;

    MyMapQueryClickListener(DW_MyMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ServerFetchTask(activity).execute("");
    }

}
