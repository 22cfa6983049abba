/*
 * Maps four tab views to tab indexes 0 to 3. For the clicked view it marks that tab checked and
 * switches the host to it; any other view id is ignored.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.daijiabao2.R;

class TabClickListener implements View.OnClickListener {
    final Dcb_BaoMainTab tab;
    TabClickListener(Dcb_BaoMainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // Example: a click on the map tab view passes index 1 to both checkTab and setCurrentTab.
        if (view.getId() == R.id.main_tab_driver) {
            tab.checkTab(0);
            tab.tabHost.setCurrentTab(0);
        } else if (view.getId() == R.id.main_tab_map) {
            tab.checkTab(1);
            tab.tabHost.setCurrentTab(1);
        } else if (view.getId() == R.id.main_tab_mydriver) {
            tab.checkTab(2);
            tab.tabHost.setCurrentTab(2);
        } else if (view.getId() == R.id.main_tab_more) {
            tab.checkTab(3);
            tab.tabHost.setCurrentTab(3);
        }
    }
}
