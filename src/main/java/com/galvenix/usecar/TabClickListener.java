/*
 * Maps clicks on the four bottom tab views to tab indices. Each click marks the tab through
 * checkTab and switches tabHost to that index. A view with any other id is ignored.
 */
package com.galvenix.usecar;

import android.view.View;

import com.galvenix.daijiabao2.R;

class TabClickListener implements View.OnClickListener {
	final YCBMainTab tab;

	TabClickListener(YCBMainTab ref) {
		tab = ref;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ycb_home_page) {
			tab.checkTab(0);
			tab.tabHost.setCurrentTab(0);

		} else if (view.getId() == R.id.ycb_order_page) {
			tab.checkTab(1);
			tab.tabHost.setCurrentTab(1);

		} else if (view.getId() == R.id.ycb_more_page) {
			// The more page uses index 3 and the user page uses index 2, so the order of these
			// checks differs from the tab order.
			tab.checkTab(3);
			tab.tabHost.setCurrentTab(3);
			
		} else if (view.getId() == R.id.ycb_user_page) {
			tab.checkTab(2);
			tab.tabHost.setCurrentTab(2);
		}
	}
}
