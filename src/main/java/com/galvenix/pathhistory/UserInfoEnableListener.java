/*
 * On click, sets hasNextTag to true, shows the loading bar and starts a WeekLoadTask.
 * UserInfoDisableListener does the same with false.
 */
package com.galvenix.pathhistory;

import android.view.View;

class UserInfoEnableListener implements android.view.View.OnClickListener {
    final JK_UserInfoActivity activity;

    UserInfoEnableListener(JK_UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hasNextTag = true;

        activity.load_progressBar.setVisibility(View.VISIBLE);

        activity.new WeekLoadTask(activity).execute(new String[]{
            ""
        });
    }
}
