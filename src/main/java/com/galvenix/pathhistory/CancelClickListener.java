/*
 * Dialog button listener that closes its dialog by cancelling it; LoginHandler sets it as the only
 * button of the connection-timeout alert.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
  final LoginHandler loginHandler;

  CancelClickListener(LoginHandler loginHandler) {
    this.loginHandler = loginHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
