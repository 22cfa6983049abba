/*
 * Positive-button handler for the feedback result dialog: it cancels the dialog when one is
 * passed, then finishes the feedback activity reached through the handler that built the dialog.
 */
package com.galvenix.daijiabao;

import android.content.DialogInterface;

class FeedBackDialogListener implements android.content.DialogInterface.OnClickListener {

    final FeedBackHandler outer;

    FeedBackDialogListener(FeedBackHandler feedbackhandle) {
        outer = feedbackhandle;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        if (dialog != null) {
            dialog.cancel();
        }
        outer.activity.finish();
    }
}
