/*
 * Share button on JZ_NewDriverInfoActivity; each click is handed to CommonUtils.openInviteOrLogin
 * with the activity and its app object.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class DriverInfoShareListener implements View.OnClickListener {
    final JZ_NewDriverInfoActivity activity;

    DriverInfoShareListener(JZ_NewDriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View paramAnonymousView) {
        CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
    }
}
