/*
 * Dialog button listener that cancels the dialog, then either asks LoginHandler to show the login
 * window or starts autoLogin.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;
import android.os.Message;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
  final JK_New_Update update;

  ConfirmClickListener(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();

    // When not logged in, message 4 (show the login window) is posted after a 1000 ms delay;
    // otherwise autoLogin runs at once.
    if (!update.loggedIn) {
      Message msg = new Message();
      msg.what = 4;
      update.loginHandler.sendMessageDelayed(msg, 1000);
    } else {
      update.autoLogin();
    }
  }
}
