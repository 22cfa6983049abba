/*
 * Forwards every tab change on the main tab host to updateTabIcons, so icons refresh whichever tab
 * was chosen.
 */
package com.galvenix.daijiabao2;

import android.widget.TabHost;

class DaiJiaBaoTabChangeListener implements TabHost.OnTabChangeListener
{
    final JZ_DaiJiaBaoMainTab tab;
    
    DaiJiaBaoTabChangeListener(final JZ_DaiJiaBaoMainTab tab)
    {
        this.tab = tab;
    }
	
    public void onTabChanged(String tabName) 
	{
	    tab.updateTabIcons(tab.tabHost);
	}
}
