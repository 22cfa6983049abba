/*
 * Consumes every touch on the view it is set on by returning true, so that view's own onTouchEvent
 * is not called.
 */
package com.galvenix.daijia;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截所有触摸事件
 *
 */
class DriverInfoTouchListener3 implements View.OnTouchListener {

    final DriverInfoActivity activity;
    
    DriverInfoTouchListener3(DriverInfoActivity activity) {
        this.activity = activity;
    }
    
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
