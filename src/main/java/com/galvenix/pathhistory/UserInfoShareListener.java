/*
 * Click listener that passes the user-info activity and its app object to
 * CommonUtils.openInviteOrLogin, whatever view was clicked.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class UserInfoShareListener implements android.view.View.OnClickListener {
    final JK_UserInfoActivity activity;

    UserInfoShareListener(JK_UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
