/*
 * Click listener that passes the team activity and its app object to
 * CommonUtils.openInviteOrLogin, whatever view was clicked.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MyTeamShareListener implements android.view.View.OnClickListener {
    final MyTeam activity;

    MyTeamShareListener(MyTeam myteam) {
        activity = myteam;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openInviteOrLogin(activity, activity.app);
    }
}
