/*
 * Click listener that calls unregister on the team activity's unRegisterManager for any clicked
 * view.
 */
package com.galvenix.pathhistory;

import android.view.View;

class MyTeamUnregisterListener implements android.view.View.OnClickListener {
    final MyTeam activity;

    MyTeamUnregisterListener(MyTeam myteam) {
        activity = myteam;
    }

    @Override
    public void onClick(View view) {
        activity.unRegisterManager.unregister();
    }
}
