/*
 * Failure-dialog button listener: it cancels the dialog and sends message 7 to the login handler
 * reached through the given handler's activity, which reopens the login popup.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;
import android.os.Message;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
  final LoginHandler loginHandler;

  RetryClickListener(LoginHandler loginHandler) {
    this.loginHandler = loginHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    Message msgLogin = loginHandler.update.loginHandler.obtainMessage();
    msgLogin.what = 7;
    loginHandler.update.loginHandler.sendMessage(msgLogin);
  }
}
