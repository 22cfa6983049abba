/*
 * Starts a phone call to a stored number when the view is clicked, passing the host activity's
 * driver id and service code along with a stored cooperation id, and prints any exception so a
 * failed call does not crash the click.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

class ActionClickListener implements android.view.View.OnClickListener {
    final JZ_NewDriverInfoActivity host;
    private final String phone;
    private final String coopId;

    public void onClick(View view) {
        try {
            // The trailing false and 9 are passed through as given; their meaning is decided
            // inside CallLogManager.
            CallLogManager.startCall(host, phone, host.driverId, coopId, false, host.app.serviceCode, 9);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    ActionClickListener(JZ_NewDriverInfoActivity jz_newdriverinfoactivity, String phone, String coopId) {
        host = jz_newdriverinfoactivity;
        this.phone = phone;
        this.coopId = coopId;
    }
}
