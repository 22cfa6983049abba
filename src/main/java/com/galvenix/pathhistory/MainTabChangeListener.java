/*
 * Refreshes the tab icons from the tab host on every tab change; the new tab's tag is not used.
 */
package com.galvenix.pathhistory;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final JK_NewMainTab activity;

	MainTabChangeListener(JK_NewMainTab activity) {
		this.activity = activity;
	}

	public void onTabChanged(String tab) {
		activity.updateTabIcons(activity.tabHost);
	}

}
