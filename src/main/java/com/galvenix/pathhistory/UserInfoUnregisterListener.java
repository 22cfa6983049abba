/*
 * Click listener that calls unregister on the user-info activity's unRegisterManager for any
 * clicked view; MyTeamUnregisterListener does the same for the team screen.
 */
package com.galvenix.pathhistory;

import android.view.View;

class UserInfoUnregisterListener implements android.view.View.OnClickListener {
    final JK_UserInfoActivity activity;

    UserInfoUnregisterListener(JK_UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.unRegisterManager.unregister();
    }
}
