/*
 * Login timeout runnable: it hides the progress dialog and sends message 3 so LoginHandler shows
 * the connection-timeout alert.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.ui.ProgressHelper;

class TimeoutTask implements Runnable {
  final JK_New_Update update;

  TimeoutTask(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void run() {
    ProgressHelper.dismiss();
    Message msg = update.loginHandler.obtainMessage();
    msg.what = 3;
    update.loginHandler.sendMessage(msg);
  }
}
