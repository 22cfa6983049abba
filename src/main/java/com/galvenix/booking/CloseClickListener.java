/*
 * Click listener that finishes the Dcb_ManualActivity it was built with, closing that screen.
 */
package com.galvenix.booking;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Dcb_ManualActivity activity;

    CloseClickListener(Dcb_ManualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
