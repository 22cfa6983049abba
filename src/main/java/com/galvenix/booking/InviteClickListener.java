/*
 * Sends an SMS to the captured driver phone through CommonUtils.sendSms, using a fixed text built
 * around the app's tempCity.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class InviteClickListener implements View.OnClickListener {
    final Dcb_MainActivity.DriverAdapter outer;
    private final String driverPhone;

    InviteClickListener(Dcb_MainActivity.DriverAdapter outer, String driverPhone) {
        this.outer = outer;
        this.driverPhone = driverPhone;
    }

    @Override
    public void onClick(View view) {
        // tempCity is read when the click happens, not when the row is bound, so the latest value
        // is used.
        String msg = "到" + EdjApp.getInstance().tempCity + "来接我";
        CommonUtils.sendSms(outer.activity, msg, driverPhone);
    }
}
