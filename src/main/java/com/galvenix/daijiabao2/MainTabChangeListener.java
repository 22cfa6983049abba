/*
 * Refreshes JZ_NewMainTab's tab icons through updateTabIcons each time its TabHost reports a tab
 * change.
 */
package com.galvenix.daijiabao2;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final JZ_NewMainTab tab;

    MainTabChangeListener(JZ_NewMainTab tab){this.tab = tab;}

    @Override
    public void onTabChanged(String tabId) {
        this.tab.updateTabIcons(this.tab.tabHost);
    }
}
