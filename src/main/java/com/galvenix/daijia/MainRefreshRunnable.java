/*
 * Runnable that, when run, sends message 3 to the handler of the MainActivity reached through the
 * MainHandler it holds.
 */
package com.galvenix.daijia;

import android.os.Message;

class MainRefreshRunnable implements Runnable {

    final MainHandler handler; 

    MainRefreshRunnable(MainHandler mainhandler) {
        super();
        handler = mainhandler;
    }

    public void run() {
        Message message = handler.mainActivity.handler.obtainMessage();
        message.what = 3;
        handler.mainActivity.handler.sendMessage(message);
    }
}
