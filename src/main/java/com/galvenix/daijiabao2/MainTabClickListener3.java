/*
 * Handles the bottom tab bar on the driver detail screen. Each tab asks EdjApp to finish
 * activities named JZ_DriverInfoActivity, finishes this one, moves the shared mainTab and its
 * tabHost to the chosen tab and refreshes the tab icons. A view id that matches none of the four
 * tabs does nothing.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.app.EdjApp;

class MainTabClickListener3 implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	MainTabClickListener3(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		// Each tab id maps to an index from 0 to 3, and that same index goes to selectTab, mainTab.selectTab
		// and setCurrentTab so the three stay in step.
		if (v.getId()==R.id.main_tab_driver) {
			// For the driver tab the mainTab switch comes before the finish calls, while the other
			// three tabs finish first and switch afterwards; every branch refreshes the icons
			// last.
			activity.selectTab(0);
			activity.mainTab.selectTab(0);
			activity.mainTab.tabHost.setCurrentTab(0);
			EdjApp.finishActivitiesByName("JZ_DriverInfoActivity");
			activity.finish();
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		}
		else if (v.getId()==R.id.main_tab_map) {
			activity.selectTab(1);
			EdjApp.finishActivitiesByName("JZ_DriverInfoActivity");
			activity.finish();
			activity.mainTab.selectTab(1);
			activity.mainTab.tabHost.setCurrentTab(1);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		}
		else if (v.getId()==R.id.main_tab_mydriver) {
			activity.selectTab(2);
			EdjApp.finishActivitiesByName("JZ_DriverInfoActivity");
			activity.finish();
			activity.mainTab.selectTab(2);
			activity.mainTab.tabHost.setCurrentTab(2);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		}
		else if (v.getId()==R.id.main_tab_more) {
			activity.selectTab(3);
			EdjApp.finishActivitiesByName("JZ_DriverInfoActivity");
			activity.finish();
			activity.mainTab.selectTab(3);
			activity.mainTab.tabHost.setCurrentTab(3);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		}
	}

}
