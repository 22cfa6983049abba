/*
 * Button handler for the connection-timeout dialog; it only cancels the dialog, leaving the user
 * on the login form to try again.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class TimeoutDialogListener implements DialogInterface.OnClickListener {
    final LoginHandler handler;
    TimeoutDialogListener(LoginHandler handler){
        this.handler=handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
