/*
 * Handles bottom-tab clicks on the driver info screen by selecting the tab in both the activity
 * and the main tab. The driver, map and more tabs also switch the TabHost, finish every
 * DriverInfoActivity and this one, and refresh the icons. The my-driver tab only marks the
 * selection and leaves the screen open.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class DriverInfoTabClickListener implements View.OnClickListener {

    final DriverInfoActivity activity;

    DriverInfoTabClickListener(DriverInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.main_tab_driver) {
            activity.selectTab(0);
            activity.mainTab.selectTab(0);
            activity.mainTab.tabHost.setCurrentTab(0);
            // Here the main tab is switched before the screens finish, while the map and more
            // branches finish first.
            EdjApp.finishActivitiesByName("DriverInfoActivity");
            activity.finish();
            activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
        } else if (v.getId() == R.id.main_tab_map) {
            activity.selectTab(1);
            EdjApp.finishActivitiesByName("DriverInfoActivity");
            activity.finish();
            activity.mainTab.selectTab(1);
            activity.mainTab.tabHost.setCurrentTab(1);
            activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
        } else if (v.getId() == R.id.main_tab_mydriver) {
            activity.selectTab(2);
            activity.mainTab.selectTab(2);

        } else if (v.getId() == R.id.main_tab_more) {
            activity.selectTab(3);
            EdjApp.finishActivitiesByName("DriverInfoActivity");
            activity.finish();
            activity.mainTab.selectTab(3);
            activity.mainTab.tabHost.setCurrentTab(3);
            activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
        }
    }
}
