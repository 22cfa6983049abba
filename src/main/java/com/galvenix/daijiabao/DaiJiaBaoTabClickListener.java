/*
 * Maps clicks on the three custom tab buttons to tab indices 0, 1 and 2, and keeps the owner's
 * selection state and the TabHost's current tab in step.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.daijiabao2.R;

class DaiJiaBaoTabClickListener implements View.OnClickListener {
    final DW_DaiJiaBaoMainTab tab;

    DaiJiaBaoTabClickListener(DW_DaiJiaBaoMainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // A view with any other id is ignored; for each index, selectTab runs before
        // setCurrentTab.
        if (v.getId() == R.id.main_tab_driver) {
            tab.selectTab(0);
            tab.tabHost.setCurrentTab(0);

        } else if (v.getId() == R.id.main_tab_map) {
            tab.selectTab(1);
            tab.tabHost.setCurrentTab(1);
        } else if (v.getId() == R.id.main_tab_mydriver) {
            tab.selectTab(2);
            tab.tabHost.setCurrentTab(2);
        }
    }

}
