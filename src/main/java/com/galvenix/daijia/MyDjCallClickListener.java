/*
 * Starts a call to one driver from a MyDjActivity list row through CallLogManager.startCall. It
 * passes the phone, name and remark captured at construction, plus the fixed arguments false, 0
 * and 9, exactly as PhoneCallClickListener does. Any exception is only printed.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CallLogManager;

class MyDjCallClickListener implements View.OnClickListener {
    final MyDjActivity.DjListAdapter owner;
    private final String phone;
    private final String name;
    private final String remark;

    MyDjCallClickListener(MyDjActivity.DjListAdapter djListAdapter, String phone, String name, String remark) {
        owner = djListAdapter;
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
