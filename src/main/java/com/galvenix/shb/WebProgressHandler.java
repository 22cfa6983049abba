/*
 * Main-thread handler for the web screen's progress dialog. Code 0 shows it, code 1 hides it, and
 * other codes are ignored.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

class WebProgressHandler extends Handler {
    final SHB_WebActivity webActivity;

    WebProgressHandler(SHB_WebActivity parent0) {
        this.webActivity = parent0;
    }


    @Override
    public void handleMessage(Message msg) {
        // The switch is skipped if the current thread is interrupted, but super.handleMessage
        // still runs afterward in every case.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
            case 0:
                webActivity.progressDialog.show();
                break;
            case 1:
                webActivity.progressDialog.hide();
                break;
            default:
                break;
            }
        }
        super.handleMessage(msg);
    }
}
