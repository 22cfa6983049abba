/*
 * Mirrors the remember checkbox into the login activity's flag on every change: checked sets it
 * true and unchecked sets it false.
 */
package com.galvenix.daijiabao;

import android.widget.CompoundButton;

class LoginRememberListener implements CompoundButton.OnCheckedChangeListener {
    final DW_LoginActivity activity;

    LoginRememberListener(DW_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.flag = true;
        } else {
            activity.flag = false;
        }
    }

}
