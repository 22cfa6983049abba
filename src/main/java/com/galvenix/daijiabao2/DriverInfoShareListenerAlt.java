/*
 * Second share listener for JZ_NewDriverInfoActivity with behaviour identical to
 * DriverInfoShareListener: each click calls CommonUtils.openInviteOrLogin.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoShareListenerAlt implements View.OnClickListener {
    final JZ_NewDriverInfoActivity activity;

    DriverInfoShareListenerAlt(JZ_NewDriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View paramAnonymousView) {
        CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
    }
}
