/*
 * Swallows every touch on the view it is set on, because onTouch returns true and so the event
 * goes no further.
 */
package com.galvenix.daijiabao2;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener3 implements android.view.View.OnTouchListener {
    final JZ_NewDriverInfoActivity host;

    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

    ConsumeTouchListener3(JZ_NewDriverInfoActivity jz_newdriverinfoactivity) {
        host = jz_newdriverinfoactivity;
    }
}
