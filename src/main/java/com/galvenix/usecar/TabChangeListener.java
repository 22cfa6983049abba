/*
 * On every tab change, asks YCBMainTab to refresh the tab icons for its tabHost.
 */
package com.galvenix.usecar;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final YCBMainTab tab;

	TabChangeListener(YCBMainTab ref) {
		tab = ref;
	}

	@Override
	public void onTabChanged(String tabName) {
		tab.updateTabIcons(tab.tabHost);

	}
}
