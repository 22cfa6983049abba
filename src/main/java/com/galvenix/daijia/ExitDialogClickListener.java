/*
 * Dialog button handler for FeedBackHandler: cancels the dialog when one is passed, then finishes
 * the activity FeedBackHandler holds.
 */
package com.galvenix.daijia;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final FeedBackHandler owner;

    ExitDialogClickListener(FeedBackHandler feedBackHandler) {
        owner = feedBackHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
        owner.activity.finish();
    }
}
