/*
 * Forwards each message's what code to the owning BaseMapActivity's unRegisterManager.dispatch,
 * ignoring every other message field.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

class MapHandler extends Handler {
    final BaseMapActivity activity;
    
    MapHandler(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.unRegisterManager.dispatch(msg.what);
    }
}
