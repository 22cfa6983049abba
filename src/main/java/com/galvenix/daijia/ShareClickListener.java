/*
 * Share button of MainActivity; passes the activity and its app object to
 * CommonUtils.openInviteOrLogin on every click.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CommonUtils;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
