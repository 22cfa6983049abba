/*
 * Handles taps on the four bottom tab buttons of the driver info screen, mapping driver to 0, map
 * to 1, my driver to 2 and more to 3. Each tap checks that index here and in the parent tab
 * activity and switches the parent TabHost to it. It then finishes every activity registered as
 * DriverInfoActivity plus this one, and refreshes the parent's tab icons.
 */
package com.galvenix.booking;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class DriverInfoTabClickListener implements View.OnClickListener {
	final Dcb_DriverInfoActivity activity;

	DriverInfoTabClickListener(Dcb_DriverInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_tab_driver) {// 代驾
			activity.checkTab(0);
			activity.parentTab.checkTab(0);
			// For the driver tab the parent switch happens before this activity finishes, while
			// the other three finish first; all four end by refreshing the parent icons.
			activity.parentTab.tabHost.setCurrentTab(0);
			EdjApp.finishActivitiesByName("DriverInfoActivity");
			activity.finish();

			activity.parentTab.updateTabIcons(activity.parentTab.tabHost);

		} else if (v.getId() == R.id.main_tab_map) {// 地图
			activity.checkTab(1);
			EdjApp.finishActivitiesByName("DriverInfoActivity");
			activity.finish();
			activity.parentTab.checkTab(1);

			activity.parentTab.tabHost.setCurrentTab(1);
			activity.parentTab.updateTabIcons(activity.parentTab.tabHost);

		} else if (v.getId() == R.id.main_tab_mydriver) {// 我的代驾
			activity.checkTab(2);
			EdjApp.finishActivitiesByName("DriverInfoActivity");
			activity.finish();
			activity.parentTab.checkTab(2);

			activity.parentTab.tabHost.setCurrentTab(2);
			activity.parentTab.updateTabIcons(activity.parentTab.tabHost);

		} else if (v.getId() == R.id.main_tab_more) {// 更多菜单
			activity.checkTab(3);
			EdjApp.finishActivitiesByName("DriverInfoActivity");
			activity.finish();
			activity.parentTab.checkTab(3);

			activity.parentTab.tabHost.setCurrentTab(3);
			activity.parentTab.updateTabIcons(activity.parentTab.tabHost);
		}
	}
}
