/*
 * Bottom-tab click handler for the user-info screen. The three tab ids select tab 0, 1 or 2 on
 * this activity and on mainTab, switch mainTab's tabHost to that index and refresh its icons. Each
 * tab also closes JK_UserInfoActivity screens through EdjApp and finishes this activity directly.
 * Other ids are ignored.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class UserInfoTabClickListener implements android.view.View.OnClickListener {
    final JK_UserInfoActivity activity;

    UserInfoTabClickListener(JK_UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_tab_driver) {
            activity.selectTab(0);
            activity.mainTab.selectTab(0);
            activity.mainTab.tabHost.setCurrentTab(0);
            // Closes the JK_UserInfoActivity screens that EdjApp tracks by name; the next line
            // then finishes this activity directly.
            EdjApp.finishActivitiesByName("JK_UserInfoActivity");

            activity.finish();

            // Icons are refreshed last, after the tab host has moved to the chosen tab.
            activity.mainTab.updateTabIcons(activity.mainTab.tabHost);

        } else if (view.getId() == R.id.main_tab_map) {
            activity.selectTab(1);

            EdjApp.finishActivitiesByName("JK_UserInfoActivity");

            activity.finish();

            activity.mainTab.selectTab(1);
            activity.mainTab.tabHost.setCurrentTab(1);

            activity.mainTab.updateTabIcons(activity.mainTab.tabHost);

        } else if (view.getId() == R.id.main_tab_mydriver) {
            activity.selectTab(2);
            activity.mainTab.selectTab(2);

            // Tab 2 also closes any MyTeamMember screens. This includes the one returned by
            // getInstance, if it is not already finishing.
            EdjApp.finishActivitiesByName("JK_UserInfoActivity");
            EdjApp.finishActivitiesByName("MyTeamMember");

            activity.finish();
            if ((MyTeamMember.getInstance() != null)
                    && !(MyTeamMember.getInstance().isFinishing())) {
                MyTeamMember.getInstance().finish();
            }
            activity.mainTab.selectTab(2);

            activity.mainTab.tabHost.setCurrentTab(2);

            activity.mainTab.updateTabIcons(activity.mainTab.tabHost);

        }
    }
}
