/*
 * Refreshes the main tab icons each time the TabHost reports a tab change, by calling back into
 * the owning tab screen with its own TabHost.
 */
package com.galvenix.daijiabao;

import android.widget.TabHost;

class DaiJiaBaoTabChangeListener implements TabHost.OnTabChangeListener {
    final DW_DaiJiaBaoMainTab tab;

    DaiJiaBaoTabChangeListener(DW_DaiJiaBaoMainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onTabChanged(String arg0) {
        tab.updateTabIcons(tab.tabHost);
    }
}
