/*
 * Maps a click on one of four tab views to tab indices 0 to 3 in the main tab. The driver, map and
 * more tabs also switch the TabHost's current tab. The my-driver tab only calls selectTab, and any
 * other view id does nothing.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * 选择分页事件监听
 *
 */
class MainTabClickListener implements View.OnClickListener {
    final DaiJiaBaoMainTab tab;

    MainTabClickListener(DaiJiaBaoMainTab tab) {
        this.tab = tab;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.main_tab_driver) {
            tab.selectTab(0);
            tab.tabHost.setCurrentTab(0);
        } else if (v.getId() == R.id.main_tab_map) {
            tab.selectTab(1);
            tab.tabHost.setCurrentTab(1);
        } else if (v.getId() == R.id.main_tab_mydriver) {
            tab.selectTab(2);
        } else if (v.getId() == R.id.main_tab_more) {
            tab.selectTab(3);
            tab.tabHost.setCurrentTab(3);
        }
    }
}
