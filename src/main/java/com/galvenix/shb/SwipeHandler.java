/*
 * Fakes a swipe on SHB_HomeActivity's gallery when message 0 arrives. It builds a down event and
 * an up event at fixed coordinates, then passes them to onFling with an x velocity of -1300 and a
 * y velocity of 0. Other message codes do nothing.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * @ClassName SwipeHandler.java
 * @Description 消息处理
 */
class SwipeHandler extends Handler {
    final SHB_HomeActivity activity;
    SwipeHandler(SHB_HomeActivity Shb_homeActivity) {
        activity = Shb_homeActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                long downTime = SystemClock.uptimeMillis();
                MotionEvent e1 = MotionEvent.obtain(downTime, SystemClock
                            .uptimeMillis(), MotionEvent.ACTION_DOWN, 89.333336f,
                        265.33334f, 0);
                MotionEvent e2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock
                            .uptimeMillis(), MotionEvent.ACTION_UP, 300.0f, 238.00003f,
                        0);
                activity.gallery.onFling(e1, e2, -1300.0f, 0);
                break;

            default:
                break;
        }

    }

}
