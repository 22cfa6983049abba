/*
 * Handler for the update screen that ignores every message, because its switch has only a default
 * branch that returns.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final JK_Update activity;

    UpdateHandler(JK_Update update) {
        super();
        activity = update;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            return;
        }
    }
}
