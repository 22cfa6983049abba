/*
 * Handles the bottom tab bar on the sport detail screen. Each tab id selects the same index here
 * and in mainTab's TabHost, finishes activities named "JK_PathSportActivity" along with this one,
 * and refreshes the tab icons.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class TabClickListener implements View.OnClickListener {
	final JK_PathHistorySportActivity activity;

	TabClickListener(JK_PathHistorySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_tab_driver) {
			activity.selectTab(0);
			activity.mainTab.selectTab(0);
			activity.mainTab.tabHost.setCurrentTab(0);
			EdjApp.finishActivitiesByName("JK_PathSportActivity");
			activity.finish();
			// Icons are refreshed last, after the TabHost has switched to the new index.
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);

		} else if (v.getId() == R.id.main_tab_map) {
			// This branch finishes the activities before switching mainTab; the other two switch
			// first.
			activity.selectTab(1);
			EdjApp.finishActivitiesByName("JK_PathSportActivity");
			activity.finish();
			activity.mainTab.selectTab(1);
			activity.mainTab.tabHost.setCurrentTab(1);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);

		} else if (v.getId() == R.id.main_tab_mydriver) {
			activity.selectTab(2);
			activity.mainTab.selectTab(2);
			EdjApp.finishActivitiesByName("JK_PathSportActivity");
			activity.finish();
			activity.mainTab.selectTab(2);
			activity.mainTab.tabHost.setCurrentTab(2);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);

		}

	}
}
