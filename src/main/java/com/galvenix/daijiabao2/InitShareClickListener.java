/*
 * Share button on JZ_NewInitActivity; each click calls CommonUtils.openInviteOrLogin with the
 * activity and its app object.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class InitShareClickListener implements View.OnClickListener {
    final JZ_NewInitActivity activity;

    InitShareClickListener(JZ_NewInitActivity activity){this.activity = activity;}

    @Override
    public void onClick(View paramAnonymousView) {
        CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
    }
}
