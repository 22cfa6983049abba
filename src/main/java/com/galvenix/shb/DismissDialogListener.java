/*
 * Dialog button handler that only dismisses the dialog it is attached to. The stored user-info
 * screen reference is not used here.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    DismissDialogListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
