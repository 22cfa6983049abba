package com.galvenix.daijiabao2;

import android.content.DialogInterface;

class HistoryConfirmDialogListener implements DialogInterface.OnClickListener {
    HistoryConfirmDialogListener(final HistoryClearClickListener handler) {
        this.handler = handler;
    }

    final HistoryClearClickListener handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each confirmation starts a new ClearHistoryTask on the activity.
        handler.activity.new ClearHistoryTask().execute(new String[]{""});
    }
}
