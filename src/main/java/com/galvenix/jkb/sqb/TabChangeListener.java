/*
 * Refreshes the tab icons through updateTabIcons each time the TabHost reports a tab change.
 */
package com.galvenix.jkb.sqb;

class TabChangeListener
		implements
			android.widget.TabHost.OnTabChangeListener {

	final JKBloodMainTab tab;

	TabChangeListener(JKBloodMainTab bloodMainTab) {
		this.tab = bloodMainTab;
	}

	@Override
	public void onTabChanged(String tabId) {
		tab.updateTabIcons(tab.tabHost);
	}

}
