/*
 * Bottom tab clicks on JZ_NewMainTab: each of the four tab ids marks its index with selectTab and
 * switches the TabHost to the same index, 0 driver, 1 map, 2 my-driver and 3 more.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/**
 * Main tab bar. The driver and map checks fall through, but no later id can match.
 */
class MainTabClickListener2 implements View.OnClickListener {
    final JZ_NewMainTab tab;

    MainTabClickListener2(JZ_NewMainTab tab){
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // A view id matching none of the four tabs is ignored.
        if (view.getId() == R.id.main_tab_driver) {
            this.tab.selectTab(0);
            this.tab.tabHost.setCurrentTab(0);
        }

        if (view.getId() == R.id.main_tab_map) {
            this.tab.selectTab(1);
            this.tab.tabHost.setCurrentTab(1);
        }

        if (view.getId() == R.id.main_tab_mydriver) {
            this.tab.selectTab(2);
            this.tab.tabHost.setCurrentTab(2);
            return;
        }
        if (view.getId() == R.id.main_tab_more) {
            this.tab.selectTab(3);
            this.tab.tabHost.setCurrentTab(3);
            return;
        }
    }
}
