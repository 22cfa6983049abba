/*
 * Handles the three bottom tab buttons on the infos screen. A click checks the pressed tab and
 * unchecks the other two, asks EdjApp.finishActivitiesByName to end activities named
 * JK_InfosActivity, finishes this one, moves mainTab's tab host to the matching index and
 * refreshes its icons last. The driver branch sets the host's tab before finishing; the map and
 * mydriver branches set it after.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class InfosTabClickListener implements View.OnClickListener {

	final JK_InfosActivity activity;

	InfosTabClickListener(JK_InfosActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Driver maps to tab index 0, map to 1 and mydriver to 2; a click from any other view id
		// changes nothing.
		if (v.getId() == R.id.main_tab_driver) {
			activity.driverTab.setChecked(true);
			activity.mapTab.setChecked(false);
			activity.mydriverTab.setChecked(false);
			activity.mainTab.tabHost.setCurrentTab(0);
			// 结束其他activity
			EdjApp.finishActivitiesByName("JK_InfosActivity");
			activity.finish();
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_map) {
			activity.driverTab.setChecked(false);
			activity.mapTab.setChecked(true);
			activity.mydriverTab.setChecked(false);
			EdjApp.finishActivitiesByName("JK_InfosActivity");
			activity.finish();
			activity.mainTab.tabHost.setCurrentTab(1);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_mydriver) {
			activity.driverTab.setChecked(false);
			activity.mapTab.setChecked(false);
			activity.mydriverTab.setChecked(true);
			EdjApp.finishActivitiesByName("JK_InfosActivity");
			activity.finish();
			activity.mainTab.tabHost.setCurrentTab(2);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		}
	}

}
