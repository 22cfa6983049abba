/*
 * Starts DJ_PriceInfoActivity from a DriverInfoActivity when its view is clicked.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.view.View;

class DriverPriceClickListener implements View.OnClickListener {
    final DriverInfoActivity activity;

    DriverPriceClickListener(DriverInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, DJ_PriceInfoActivity.class);
        // The extra is named city, yet the value it carries is the activity's driverCode.
        intent.putExtra("city", activity.driverCode);
        activity.startActivity(intent);
    }
}
