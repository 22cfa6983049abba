/*
 * Handles the OK button of the dialog raised by FeedBackHandler by cancelling that dialog and then
 * finishing the feedback activity the handler belongs to.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

class FeedBackExitDialogListener implements DialogInterface.OnClickListener {
    FeedBackExitDialogListener(final FeedBackHandler handler) {
        this.handler = handler;
    }

    final FeedBackHandler handler;

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (dialog != null)
            dialog.cancel();
        handler.feedBack.finish(); //反馈完后，关闭activity
    }
}
