/*
 * Confirm button of the clear-favourites dialog: it reaches the history activity through the click
 * listener that built the dialog and starts a SyncCollectTask with one empty-string argument.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

class HistoryConfirmDialogListener implements DialogInterface.OnClickListener {
    HistoryConfirmDialogListener(final HistoryClearClickListener handler) {
        this.handler = handler;
    }

    final HistoryClearClickListener handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each confirmation starts a new SyncCollectTask on the activity.
        handler.activity.new SyncCollectTask().execute(new String[]{""});
    }
}
