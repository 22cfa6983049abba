/*
 * Back button handler for DJ_ManualActivity; each click simply finishes that activity.
 */
package com.galvenix.daijia;

import android.view.View;

class ManualBackListener implements View.OnClickListener {

    final DJ_ManualActivity activity;

    ManualBackListener(DJ_ManualActivity manualActivity) {
        activity = manualActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
