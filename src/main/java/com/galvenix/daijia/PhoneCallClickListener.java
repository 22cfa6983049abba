/*
 * Calls the driver of one MainActivity list row via CallLogManager.startCall, using the phone,
 * name and remark bound at construction and the fixed arguments false, 0 and 9. An exception is
 * caught and printed, so a failed call gives no on-screen feedback.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CallLogManager;

class PhoneCallClickListener implements View.OnClickListener {

    final MainActivity.DriverAdapter owner;
    private final String phone;
    private final String name;
    private final String remark;

    PhoneCallClickListener(MainActivity.DriverAdapter driverAdapter, String phone, String name, String remark) {
        owner = driverAdapter;
        this.phone = phone;
        this.name = name;
        this.remark = remark;
    }

    @Override
    public void onClick(View view) {
        try {
            CallLogManager.startCall(owner.activity, phone, name, remark, false, 0, 9);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
