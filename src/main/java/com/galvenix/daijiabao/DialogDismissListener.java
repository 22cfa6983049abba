/*
 * Dialog button handler that only dismisses the dialog it belongs to; the click never uses the
 * held activity reference.
 */
package com.galvenix.daijiabao;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DW_MapViewActivity activity;

    DialogDismissListener(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
