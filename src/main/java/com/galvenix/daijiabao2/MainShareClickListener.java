/*
 * Share button on JZ_NewMainActivity; each click calls CommonUtils.openInviteOrLogin with the
 * activity and its app object.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MainShareClickListener implements View.OnClickListener {
    final JZ_NewMainActivity activity;

    MainShareClickListener(JZ_NewMainActivity activity){this.activity = activity;}

    @Override
    public void onClick(View paramAnonymousView) {
        CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
    }
}
