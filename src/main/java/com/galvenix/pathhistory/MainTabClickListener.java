/*
 * Maps taps on three tab buttons of a JK_NewMainTab to indices 0, 1 and 2, updating the activity's
 * selection before switching the tab host.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.daijiabao2.R;

class MainTabClickListener implements View.OnClickListener {

	final JK_NewMainTab activity;

	MainTabClickListener(JK_NewMainTab activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A view with any other id falls through and nothing happens.
		if (view.getId() == R.id.main_tab_driver) {
			activity.selectTab(0);
			activity.tabHost.setCurrentTab(0);
		} else if (view.getId() == R.id.main_tab_map) {
			activity.selectTab(1);
			activity.tabHost.setCurrentTab(1);
		} else if (view.getId() == R.id.main_tab_mydriver) {
			activity.selectTab(2);
			activity.tabHost.setCurrentTab(2);
		}
	}

}
