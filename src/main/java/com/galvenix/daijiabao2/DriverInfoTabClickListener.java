/*
 * Bottom tab bar on JZ_NewDriverInfoActivity. Driver, map and more clicks select the tab both
 * locally and on mainTab, switch mainTab's TabHost, finish activities by name and this activity,
 * then refresh the tab icons; the my-driver tab only updates selection.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.app.EdjApp;

class DriverInfoTabClickListener implements View.OnClickListener {
    final JZ_NewDriverInfoActivity activity;

    DriverInfoTabClickListener(JZ_NewDriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_tab_driver) {
            this.activity.selectTab(0);
            this.activity.mainTab.selectTab(0);
            this.activity.mainTab.tabHost.setCurrentTab(0);
            // EdjApp is asked to finish activities under the name DriverInfoActivity before this
            // activity itself finishes.
            EdjApp.finishActivitiesByName("DriverInfoActivity");
            this.activity.finish();
            this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
            return;
        }
        if (view.getId() == R.id.main_tab_map) {
            this.activity.selectTab(1);
            EdjApp.finishActivitiesByName("DriverInfoActivity");
            this.activity.finish();
            // Here the activity finishes before mainTab changes tab, the reverse of the driver
            // branch; both end on mainTab showing the chosen index.
            this.activity.mainTab.selectTab(1);
            this.activity.mainTab.tabHost.setCurrentTab(1);
            this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
            return;
        }
        // No finish and no TabHost change, so the user stays on this screen.
        if (view.getId() == R.id.main_tab_mydriver) {
            this.activity.selectTab(2);
            this.activity.mainTab.selectTab(2);
            return;
        }
        if (view.getId() == R.id.main_tab_more) {
            this.activity.selectTab(3);
            EdjApp.finishActivitiesByName("DriverInfoActivity");
            this.activity.finish();
            this.activity.mainTab.selectTab(3);
            this.activity.mainTab.tabHost.setCurrentTab(3);
            this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
            return;
        }
    }
}
