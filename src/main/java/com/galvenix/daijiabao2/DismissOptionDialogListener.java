/*
 * Dialog button handler that only dismisses its dialog. The clicked button index is ignored.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

/** Dialog button listener dismissing the option dialog. */
class DismissOptionDialogListener implements DialogInterface.OnClickListener {

    final JZ_SelectSeachActivity host;
    /**
     * The host is stored but never read by this listener.
     */
    DismissOptionDialogListener(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
