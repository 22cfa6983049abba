/*
 * Leaves the search results screen for a main tab. Each tab id chooses an index, which goes to
 * this activity and to mainTab. The screen then closes along with any open JZ_TwoLevelAreaActivity
 * and JZ_MainSearch, reached through null-checked static references. updateTabIcons runs last in
 * every branch.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SearchMainTabClickListener implements OnClickListener
{
  SearchMainTabClickListener(JZ_Search_MainActivity context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    if (view.getId() == R.id.main_tab_driver)
    {
      this.activity.selectTab(0);
      this.activity.mainTab.selectTab(0);
      this.activity.mainTab.tabHost.setCurrentTab(0);
      this.activity.finish();
      if (JZ_TwoLevelAreaActivity.activity != null)
        JZ_TwoLevelAreaActivity.activity.finish();
      if (JZ_MainSearch.instance != null)
        JZ_MainSearch.instance.finish();
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
    else if (view.getId() == R.id.main_tab_map)
    {
      // The map tab first selects tab 0 like the driver tab. After the screens close it selects
      // tab 1, so the host passes through the driver tab.
      this.activity.selectTab(0);
      this.activity.mainTab.selectTab(0);
      this.activity.mainTab.tabHost.setCurrentTab(0);
      this.activity.finish();
      if (JZ_TwoLevelAreaActivity.activity != null)
        JZ_TwoLevelAreaActivity.activity.finish();
      if (JZ_MainSearch.instance != null)
        JZ_MainSearch.instance.finish();
      this.activity.mainTab.selectTab(1);
      this.activity.mainTab.tabHost.setCurrentTab(1);
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
    else if (view.getId() == R.id.main_tab_mydriver)
    {
      // The my-driver and more tabs pass the index to this activity before it finishes, and select
      // it on mainTab only afterwards.
      this.activity.selectTab(2);
      this.activity.finish();
      if (JZ_TwoLevelAreaActivity.activity != null)
        JZ_TwoLevelAreaActivity.activity.finish();
      if (JZ_MainSearch.instance != null)
        JZ_MainSearch.instance.finish();
      this.activity.mainTab.selectTab(2);
      this.activity.mainTab.tabHost.setCurrentTab(2);
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
    else if (view.getId() == R.id.main_tab_more)
    {
      this.activity.selectTab(3);
      this.activity.finish();
      if (JZ_TwoLevelAreaActivity.activity != null)
        JZ_TwoLevelAreaActivity.activity.finish();
      if (JZ_MainSearch.instance != null)
        JZ_MainSearch.instance.finish();
      this.activity.mainTab.selectTab(3);
      this.activity.mainTab.tabHost.setCurrentTab(3);
      this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
    }
  }

  final JZ_Search_MainActivity activity;
}
