/*
 * Handles the bottom tabs shown on JK_BloodUserInfoActivity. Each branch marks the tab here and on
 * mainTab, closes JK_BloodUserInfoActivity screens by name and finishes this one. It then switches
 * the main TabHost and refreshes its icons. Indices are driver 0, mydriver 1 and map 2. Only the
 * mydriver tab also closes MyTeamBloodMember screens.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class UserInfoTabClickListener implements View.OnClickListener {
	final JK_BloodUserInfoActivity activity;
	
	UserInfoTabClickListener(JK_BloodUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.main_tab_driver) {
			this.activity.selectTab(0);
			this.activity.mainTab.checkTab(0);
			this.activity.mainTab.tabHost.setCurrentTab(0);
			EdjApp.finishActivitiesByName("JK_BloodUserInfoActivity");
			this.activity.finish();
			this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_map) {
			// The map branch finishes the screens before marking the main tab, while the other
			// branches mark it first.
			this.activity.selectTab(2);
			EdjApp.finishActivitiesByName("JK_BloodUserInfoActivity");
			this.activity.finish();
			this.activity.mainTab.checkTab(2);
			this.activity.mainTab.tabHost.setCurrentTab(2);
			this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_mydriver) {
			this.activity.selectTab(1);
			this.activity.mainTab.checkTab(1);
			EdjApp.finishActivitiesByName("JK_BloodUserInfoActivity");
			EdjApp.finishActivitiesByName("MyTeamBloodMember");
			this.activity.finish();
			// For the team tab, an open MyTeamBloodMember screen returned by getInstance
			// is finished too, after checks for null and already finishing.
			if (MyTeamBloodMember.getInstance() != null
					&& !MyTeamBloodMember.getInstance().isFinishing()) {
				MyTeamBloodMember.getInstance().finish();
			}
			this.activity.mainTab.checkTab(1);
			this.activity.mainTab.tabHost.setCurrentTab(1);
			this.activity.mainTab.updateTabIcons(this.activity.mainTab.tabHost);
		}
	}
}
