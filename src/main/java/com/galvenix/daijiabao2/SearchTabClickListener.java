package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SearchTabClickListener implements OnClickListener
{
  SearchTabClickListener(JZ_SearchActivity context)
  {
    this.activity = context;
  }

  /**
   * Each tab id maps to an index, 0 to 3, used for onIndexChanged, mainTab.selectTab and
   * setCurrentTab. This search screen is then finished and updateTabIcons redraws the tab bar.
   */
  public void onClick(View view)
  {
    if (view.getId() == R.id.main_tab_driver)
    {
      this.activity.onIndexChanged(0);
      this.activity.mainTab.selectTab(0);
      this.activity.mainTab.tabHost.setCurrentTab(0);
      // The driver tab switches the host before finish, while the other tabs finish first. Every
      // branch ends with updateTabIcons.
      this.activity.finish();
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
    else if (view.getId() == R.id.main_tab_map)
    {
      this.activity.onIndexChanged(1);
      this.activity.finish();
      this.activity.mainTab.selectTab(1);
      this.activity.mainTab.tabHost.setCurrentTab(1);
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
    else if (view.getId() == R.id.main_tab_mydriver)
    {
      this.activity.onIndexChanged(2);
      this.activity.finish();
      this.activity.mainTab.selectTab(2);
      this.activity.mainTab.tabHost.setCurrentTab(2);
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
    else if (view.getId() == R.id.main_tab_more)
    {
      this.activity.onIndexChanged(3);
      this.activity.finish();
      this.activity.mainTab.selectTab(3);
      this.activity.mainTab.tabHost.setCurrentTab(3);
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost); 
    }
  }

  final JZ_SearchActivity activity;
}
