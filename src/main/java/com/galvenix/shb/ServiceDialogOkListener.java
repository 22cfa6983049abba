/*
 * OK button handler for the submission-result dialog. It cancels the dialog, starts
 * SHB_HomeActivity, and finishes the apply screen.
 */
package com.galvenix.shb;

import android.content.DialogInterface;
import android.content.Intent;

class ServiceDialogOkListener implements DialogInterface.OnClickListener {
    final ServiceApplyHandler handler;

    ServiceDialogOkListener(ServiceApplyHandler h) {
        this.handler = h;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is tolerated. The dialog is cancelled before the activity is finished.
        if (dialog != null) {
            dialog.cancel();
        }
        Intent intent = new Intent();
        intent.setClass(handler.serviceApplyActivity, SHB_HomeActivity.class);
        handler.serviceApplyActivity.startActivity(intent);
        handler.serviceApplyActivity.finish();
    }
}
