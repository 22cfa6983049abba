/*
 * Click handler that asks CommonUtils to show the logout dialog over the user-info screen when the
 * bound view is tapped.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class ActionClickListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    ActionClickListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        CommonUtils.showLogoutDialog(userInfoActivity);
    }
}
