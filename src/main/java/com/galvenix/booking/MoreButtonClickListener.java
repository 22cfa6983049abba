/*
 * Click listener that holds a reference to the Dcb_MoreActivity it is constructed with.
 */
package com.galvenix.booking;

import android.view.View;

class MoreButtonClickListener implements View.OnClickListener {
    final Dcb_MoreActivity activity;

    MoreButtonClickListener(Dcb_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
