/*
 * A second touch listener for a DriverInfoActivity screen, built the same way as the first.
 */
package com.galvenix.daijia;

import android.view.MotionEvent;
import android.view.View;

class DriverInfoTouchListener2 implements View.OnTouchListener {

    final DriverInfoActivity activity;

    DriverInfoTouchListener2(DriverInfoActivity driverinfoactivity) {
        super();
        activity = driverinfoactivity;
    }

    public boolean onTouch(View v, MotionEvent ev) {
        // Returning true consumes every touch, so the attached view never passes the event on.
        return true;
    }
}
