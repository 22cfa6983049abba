/*
 * Share button of MyDjActivity; each click passes the activity and its app object to
 * CommonUtils.openInviteOrLogin.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MyDjShareClickListener implements View.OnClickListener {
    final MyDjActivity activity;

    MyDjShareClickListener(MyDjActivity myDjActivity) {
        this.activity = myDjActivity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
