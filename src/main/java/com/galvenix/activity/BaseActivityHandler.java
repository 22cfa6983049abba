/*
 * Forwards each message's what code to the owning activity's unRegisterManager.dispatch; obj, arg1
 * and other message fields are ignored.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.unRegisterManager.dispatch(msg.what);
    }
}
