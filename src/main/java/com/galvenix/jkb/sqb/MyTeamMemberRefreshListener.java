/*
 * On a pull refresh of MyTeamBloodMember it shows the footer spinner. When canLoad allows, it
 * marks the load as a refresh and starts LoadMembersTask for page lastTab.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.widget.PullToRefreshListView;

class MyTeamMemberRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final MyTeamBloodMember member;
	
	MyTeamMemberRefreshListener(MyTeamBloodMember member) {
		this.member = member;
	}

	@Override
	public void onRefresh() {
		member.footerButton.setVisibility(View.GONE);
		member.footerProgress.setVisibility(View.VISIBLE);
		if (member.canLoad) {
			// refreshing makes the data handler put the result in front and decrement lastTab, so
			// the next pull asks for the page before.
			member.refreshing = true;
			member.page = member.lastTab;
			member.new LoadMembersTask().execute(new String[0]);
		}
	}
}
