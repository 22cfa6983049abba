/*
 * Click listener that finishes the protocol activity it holds, closing that screen.
 */
package com.galvenix.shb;

import android.view.View;

class ProtocolCloseListener implements View.OnClickListener {
    final SHB_ProtocolActivity activity;

    ProtocolCloseListener(SHB_ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
