/*
 * Dialog button listener that does nothing; LogoutDialog uses it for the negative button.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;

class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
