/*
 * Per-row click listener that passes a driver's name, phone and address, captured when the row was
 * bound, to CallRecorder.makeCall, together with the adapter's activity and a false flag.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.util.CallRecorder;

class ContactClickListener implements View.OnClickListener {
    final Dcb_MainActivity.DriverAdapter outer;
    private final String name;
    private final String phone;
    private final String address;

    ContactClickListener(Dcb_MainActivity.DriverAdapter outer, String name, String phone,
                         String address) {
        this.outer = outer;
        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        try {
            CallRecorder.makeCall(outer.activity, name, phone, address, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
