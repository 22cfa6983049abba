/*
 * Refreshes the main tab icons from the tab host whenever the selected tab changes, whatever the
 * tab id.
 */
package com.galvenix.daijia;

import android.widget.TabHost;

/**
 * Tab改变事件监听
 *
 */
class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final DaiJiaBaoMainTab tab;

    MainTabChangeListener(DaiJiaBaoMainTab tab) {
        this.tab = tab;
    }

    public void onTabChanged(String tabId) {
        tab.updateTabIcons(tab.tabHost);
    }
}
