/*
 * Message handler for the More screen; it reads msg.what but takes no action for any message.
 */
package com.galvenix.daijiabao;

import android.os.Handler;
import android.os.Message;

class MoreActivityHandler extends Handler {
    final DW_MoreActivity activity;

    MoreActivityHandler(DW_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
