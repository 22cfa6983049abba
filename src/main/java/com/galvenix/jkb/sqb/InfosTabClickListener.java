/*
 * Handles the three bottom tab buttons on the infos screen. Each branch checks only the tapped
 * button, passes the name JK_BloodInfosActivity to EdjApp.finishActivitiesByName, finishes this
 * activity, selects a page in the main tab's TabHost and refreshes its icons. Views with any other
 * id do nothing.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class InfosTabClickListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodInfosActivity activity;

	InfosTabClickListener(JK_BloodInfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_tab_driver) {
			activity.driverTab.setChecked(true);
			activity.mapTab.setChecked(false);
			activity.myDriverTab.setChecked(false);
			activity.mainTab.tabHost.setCurrentTab(0);
			EdjApp.finishActivitiesByName("JK_BloodInfosActivity");
			activity.finish();
			// mainTab is still usable here because finish only schedules the activity's closing.
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_map) {
			activity.driverTab.setChecked(false);
			activity.mapTab.setChecked(true);
			activity.myDriverTab.setChecked(false);
			EdjApp.finishActivitiesByName("JK_BloodInfosActivity");
			activity.finish();
			activity.mainTab.tabHost.setCurrentTab(2);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_mydriver)  {
			activity.driverTab.setChecked(false);
			activity.mapTab.setChecked(false);
			activity.myDriverTab.setChecked(true);
			EdjApp.finishActivitiesByName("JK_BloodInfosActivity");
			activity.finish();
			activity.mainTab.tabHost.setCurrentTab(1);
			activity.mainTab.updateTabIcons(activity.mainTab.tabHost);
		}
	}

}
