/*
 * Click listener that finishes the info activity it was built with whenever its view is clicked.
 */
package com.galvenix.shb;

import android.view.View;

class InfosFinishListener implements View.OnClickListener {

    final SHB_InfosActivity activity;

    InfosFinishListener(SHB_InfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
