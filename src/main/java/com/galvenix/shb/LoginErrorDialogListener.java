/*
 * Button handler for the wrong-credentials dialog; it only cancels the dialog, leaving the user on
 * the login form.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class LoginErrorDialogListener implements DialogInterface.OnClickListener {
    final LoginHandler handler;
    LoginErrorDialogListener(LoginHandler handler){
        this.handler=handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
