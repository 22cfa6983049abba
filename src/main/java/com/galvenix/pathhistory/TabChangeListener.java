/*
 * Tab change listener that asks JKBMainTab to refresh the icons of its tabHost on every switch.
 */
package com.galvenix.pathhistory;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
  final JKBMainTab tab;

  TabChangeListener(JKBMainTab tab) {
    this.tab = tab;
  }

  @Override
  public void onTabChanged(String tabId) {
    tab.updateTabIcons(tab.tabHost);
  }
}
