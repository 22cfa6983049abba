/*
 * Click handler that finishes the all-orders screen. Nothing is saved or sent before it closes.
 */
package com.galvenix.shb;

import android.view.View;

class FinishOrderListListener implements View.OnClickListener {
    final SHB_AllOrderActivity allOrderActivity;

    FinishOrderListListener(SHB_AllOrderActivity parent0) {
        this.allOrderActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        allOrderActivity.finish();
    }
}
