/*
 * Refreshes the tab icons of the owning Dcb_BaoMainTab each time its TabHost switches tabs,
 * passing that activity's own tabHost.
 */
package com.galvenix.booking;

import android.widget.TabHost;

class BaoMainTabChangeListener implements TabHost.OnTabChangeListener {
	final Dcb_BaoMainTab activity;

	BaoMainTabChangeListener(Dcb_BaoMainTab activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.updateTabIcons(activity.tabHost);
	}
}
