/*
 * Handles the bottom tabs shown on MyTeamBloodMember. Each branch marks the tab locally and on
 * mainTab, closes MyTeamBloodMember screens by name and finishes this one. It then switches the
 * main TabHost and refreshes its icons. Indices follow the main screen: driver 0, mydriver 1 and
 * map 2.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

class MyTeamMemberTabClickListener implements View.OnClickListener {
	final MyTeamBloodMember member;
	
	MyTeamMemberTabClickListener(MyTeamBloodMember member) {
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_tab_driver) {
			this.member.selectTab(0);
			this.member.mainTab.checkTab(0);
			this.member.mainTab.tabHost.setCurrentTab(0);
			EdjApp.finishActivitiesByName("MyTeamBloodMember");
			this.member.finish();
			// mainTab is still referenced after finish, so the icon refresh acts on the main
			// screen while this one closes.
			this.member.mainTab.updateTabIcons(this.member.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_map) {
			this.member.selectTab(2);
			EdjApp.finishActivitiesByName("MyTeamBloodMember");
			this.member.finish();
			this.member.mainTab.checkTab(2);
			this.member.mainTab.tabHost.setCurrentTab(2);
			this.member.mainTab.updateTabIcons(this.member.mainTab.tabHost);
		} else if (v.getId() == R.id.main_tab_mydriver) {
			this.member.selectTab(1);
			this.member.mainTab.checkTab(1);
			EdjApp.finishActivitiesByName("MyTeamBloodMember");
			this.member.finish();
			// In this branch checkTab(1) runs both before and after the screens are closed.
			this.member.mainTab.checkTab(1);
			this.member.mainTab.tabHost.setCurrentTab(1);
			this.member.mainTab.updateTabIcons(this.member.mainTab.tabHost);
		}
	}
}
