/*
 * Back button handler for DJ_PriceInfoActivity; a click finishes the activity and does nothing
 * else.
 */
package com.galvenix.daijia;

import android.view.View;

class PriceInfoBackListener implements View.OnClickListener {

    final DJ_PriceInfoActivity activity;

    PriceInfoBackListener(DJ_PriceInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
