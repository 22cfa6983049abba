/*
 * Negative-button listener for the clear-favourites dialog; its onClick is empty, so choosing
 * cancel closes the dialog without clearing anything.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

class HistoryCancelDialogListener implements DialogInterface.OnClickListener {
    HistoryCancelDialogListener(final HistoryClearClickListener handler) {
        this.handler = handler;
    }

    final HistoryClearClickListener handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
