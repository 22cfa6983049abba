/*
 * Handles the button on the feedback result dialog: it cancels the dialog when one is passed, then
 * finishes the SHB_FeedBack activity reached through the handler.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final FeedBackHandler handler;
    DialogCancelListener(FeedBackHandler feedbackHandker) {
        handler = feedbackHandker;;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(dialog != null) {
            dialog.cancel();
        }
        handler.activity.finish();
    }
}
