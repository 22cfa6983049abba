/*
 * Share button of DJ_MoreActivity; hands the activity and its app object to
 * CommonUtils.openInviteOrLogin, the same call the other share buttons make.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MoreShareClickListener implements View.OnClickListener {

    final DJ_MoreActivity activity;

    MoreShareClickListener(DJ_MoreActivity moreActivity) {
        activity = moreActivity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
