/*
 * Share button on JZ_NewMoreActivity; each click calls CommonUtils.openInviteOrLogin with the
 * activity and its app object.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MoreShareClickListener implements View.OnClickListener {
    final JZ_NewMoreActivity activity;

    MoreShareClickListener(JZ_NewMoreActivity activity){ this.activity = activity; }

    @Override
    public void onClick(View paramAnonymousView) {
        CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
    }
}
