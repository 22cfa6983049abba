/*
 * Share button on JZ_NewMapViewActivity; each click calls CommonUtils.openInviteOrLogin with the
 * activity and its app object.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MapShareClickListener implements View.OnClickListener {
    final JZ_NewMapViewActivity activity;

    MapShareClickListener(JZ_NewMapViewActivity activity){this.activity = activity;}

    @Override
    public void onClick(View paramAnonymousView) {
        CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
    }
}
