/*
 * Opens invite or login from the More screen, taking the global app object from EdjApp.getInstance
 * rather than from a field on the activity.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

class MoreShareClickListener implements View.OnClickListener {
    final DW_MoreActivity activity;

    MoreShareClickListener(DW_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CommonUtils.openInviteOrLogin(activity, EdjApp.getInstance());
    }
}
