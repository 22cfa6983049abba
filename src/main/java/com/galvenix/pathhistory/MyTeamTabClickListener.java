/*
 * Handles the three bottom tabs on the team member screen. A click selects the tab both locally
 * and in mainTab, asks EdjApp to end activities named MyTeamMember, finishes this one, moves
 * mainTab's tab host to the matching index and refreshes its icons last.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class MyTeamTabClickListener implements View.OnClickListener {

	final MyTeamMember member;

	MyTeamTabClickListener(MyTeamMember newMember) {
		this.member = newMember;
	}

	public void onClick(View v) {
		// Driver, map and mydriver ids map to indices 0, 1 and 2; any other id changes nothing.
		if (v.getId() == R.id.main_tab_driver) {
			member.selectTab(0);
			member.mainTab.selectTab(0);
			member.mainTab.tabHost.setCurrentTab(0);
			// 结束其他activity
			EdjApp.finishActivitiesByName("MyTeamMember");
			member.finish();
			member.mainTab.updateTabIcons(member.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_map) {
			// Unlike the driver branch, which selects on mainTab before finishing, the map branch
			// does so only after finishing.
			member.selectTab(1);
			EdjApp.finishActivitiesByName("MyTeamMember");
			member.finish();
			member.mainTab.selectTab(1);
			member.mainTab.tabHost.setCurrentTab(1);
			member.mainTab.updateTabIcons(member.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_mydriver) {
			member.selectTab(2);
			member.mainTab.selectTab(2);
			EdjApp.finishActivitiesByName("MyTeamMember");
			member.finish();
			member.mainTab.selectTab(2);
			member.mainTab.tabHost.setCurrentTab(2);
			member.mainTab.updateTabIcons(member.mainTab.tabHost);
		}
	}

}
