/*
 * Maps taps on the three bottom tab buttons of JKBloodMainTab to tab indices. Each tap marks the
 * button with checkTab and switches the TabHost to the same index. Driver is 0, mydriver is 1 and
 * map is 2, so the index order differs from the branch order.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.daijiabao2.R;

class BloodMainTabClickListener implements View.OnClickListener {
	final JKBloodMainTab tab;
	
	BloodMainTabClickListener(JKBloodMainTab activity) {
		this.tab = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.main_tab_driver) {
			tab.checkTab(0);
			tab.tabHost.setCurrentTab(0);
		} else if (view.getId() == R.id.main_tab_map) {
			tab.checkTab(2);
			tab.tabHost.setCurrentTab(2);
		} else if (view.getId() == R.id.main_tab_mydriver) {
			tab.checkTab(1);
			tab.tabHost.setCurrentTab(1);
		}
	}
}
