/*
 * Starts a phone call to one driver on click, handing the stored id and name plus the activity's
 * driverIdText to CallLogManager.startCall.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CallLogManager;

/**
 * 呼叫监听。
 * 
 */
class ActionClickListener implements View.OnClickListener {

    private final String driverId;
    private final String driverName;
    final DriverInfoActivity activity;
    
    ActionClickListener(DriverInfoActivity activity, String driverId, String driverName) {
        this.activity = activity;
        this.driverId = driverId;
        this.driverName = driverName;
    }

    public void onClick(View v) {
        try {
            CallLogManager.startCall(activity, driverId, activity.driverIdText, driverName, false, 0, 9);
        } catch (Exception e) {
            // Any exception from starting the call is only printed, so a failed call leaves the
            // screen as it was.
            e.printStackTrace();
        }
    }
}
