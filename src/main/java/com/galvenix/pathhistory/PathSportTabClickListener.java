/*
 * Bottom-tab click handler for the path-sport screen. The driver, map and my-driver tab ids select
 * tab 0, 1 or 2 on this activity and on parentTab. Each then switches parentTab's tabHost to that
 * index, finishes this activity and refreshes parentTab's tab icons. Clicks on any other view id
 * do nothing.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.daijiabao2.R;

class PathSportTabClickListener implements android.view.View.OnClickListener {
    final JK_PathSportActivity activity;

    PathSportTabClickListener(JK_PathSportActivity pathsportactivity) {
        activity = pathsportactivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_tab_driver) {
            activity.selectTab(0);

            activity.parentTab.selectTab(0);
            activity.parentTab.tabHost.setCurrentTab(0);
            activity.finish();
            activity.parentTab.updateTabIcons(activity.parentTab.tabHost);

        } else if (view.getId() == R.id.main_tab_map) {
            activity.selectTab(1);
            activity.finish();

            activity.parentTab.selectTab(1);
            activity.parentTab.tabHost.setCurrentTab(1);
            activity.parentTab.updateTabIcons(activity.parentTab.tabHost);

        } else if (view.getId() == R.id.main_tab_mydriver) {
            activity.selectTab(2);
            activity.parentTab.selectTab(2);
            activity.finish();
            activity.parentTab.selectTab(2);

            activity.parentTab.tabHost.setCurrentTab(2);
            activity.parentTab.updateTabIcons(activity.parentTab.tabHost);

        }
    }
}
