/*
 * Maps each of the four bottom tab views to an index from 0 to 3, updating the tab bar's own
 * selection through selectTab and then switching the tab host to the same index. Clicks from any
 * other view id are ignored.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    MainTabClickListener(final JZ_DaiJiaBaoMainTab tab) {
        this.tab = tab;
    }

    final JZ_DaiJiaBaoMainTab tab;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_tab_driver) {
            tab.selectTab(0);
            tab.tabHost.setCurrentTab(0);
        } else if (v.getId() == R.id.main_tab_map) {
            tab.selectTab(1);
            tab.tabHost.setCurrentTab(1);
        } else if (v.getId() == R.id.main_tab_mydriver) {
            tab.selectTab(2);
            tab.tabHost.setCurrentTab(2);
        } else if (v.getId() == R.id.main_tab_more) {
            tab.selectTab(3);
            tab.tabHost.setCurrentTab(3);
        }
    }
}
