package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

class ActionClickListener implements android.view.View.OnClickListener {
    final JZ_NewDriverInfoActivity host;
    private final String firstValue;
    private final String secondValue;

    /**
     * Exceptions from startCall are printed and dropped, so the user sees no error. Constructor
     * strings are passed in order.
     */
    public void onClick(View view) {
        try {
            CallLogManager.startCall(host, firstValue, host.driverId, secondValue, false, host.app.stepCount, 9);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    ActionClickListener(JZ_NewDriverInfoActivity jz_newdriverinfoactivity, String s, String s1) {
        host = jz_newdriverinfoactivity;
        firstValue = s;
        secondValue = s1;
    }
}
