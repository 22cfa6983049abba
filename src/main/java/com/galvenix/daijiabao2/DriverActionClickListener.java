/*
 * Click handler for an action in a worker row of JZ_NewMainActivity's list: it starts a call
 * through CallLogManager with the row's title, content and phone plus the activity's service code.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

class DriverActionClickListener implements View.OnClickListener {
    final JZ_NewMainActivity.WorkerAdapter adapter;
    private final String title;
    private final String content;
    private final String phone;

    DriverActionClickListener(JZ_NewMainActivity.WorkerAdapter adapter, String title, String content, String phone) {
        this.adapter = adapter;
        this.title = title;
        this.content = content;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        try {
            CallLogManager.startCall(this.adapter.activity, this.title, this.content, this.phone, false, this.adapter.activity.app.serviceCode, 9);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
