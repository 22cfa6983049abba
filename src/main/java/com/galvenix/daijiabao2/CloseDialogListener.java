package com.galvenix.daijiabao2;

import android.content.DialogInterface;

/** Dialog button listener that simply closes the dialog. */
class CloseDialogListener implements DialogInterface.OnClickListener {

    final JZ_SelectSeachActivity host;
    CloseDialogListener(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog; the pressed button is ignored and nothing is written.
        dialog.dismiss();
    }
}
