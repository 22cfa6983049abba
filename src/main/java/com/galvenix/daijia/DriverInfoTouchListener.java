/*
 * Touch listener for a DriverInfoActivity screen that consumes every touch it receives.
 */
package com.galvenix.daijia;

import android.view.MotionEvent;
import android.view.View;

class DriverInfoTouchListener implements View.OnTouchListener {

    final DriverInfoActivity activity;

    DriverInfoTouchListener(DriverInfoActivity driverinfoactivity) {
        super();
        activity = driverinfoactivity;
    }

    public boolean onTouch(View v, MotionEvent ev) {
        // Returning true marks the event as handled, so the view's own touch handling is skipped.
        return true;
    }
}
