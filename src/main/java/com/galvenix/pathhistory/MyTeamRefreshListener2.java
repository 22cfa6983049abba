/*
 * On pull-to-refresh, hides the update button and shows the progress view, then, if canLoadMore is
 * set, marks refreshPending, sets page to selectedTab and runs a new MemberLoadTask.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.widget.PullToRefreshListView;

class MyTeamRefreshListener2 implements PullToRefreshListView.OnRefreshListener {

	final MyTeamMember member;

	MyTeamRefreshListener2(MyTeamMember member) {
		this.member = member;
	}

	public void onRefresh() {
		member.updateButton.setVisibility(View.GONE);
		member.progressView.setVisibility(View.VISIBLE);
		if (member.canLoadMore) {
			member.refreshPending = true;
			member.page = member.selectedTab;
			member.new MemberLoadTask().execute(new String[0]);
		}
	}

}
