/*
 * Opens a detail screen for one row of the team list, using the position fixed at construction to
 * index a list on the adapter's owning MyTeam activity.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class MyTeamItemClickListener implements View.OnClickListener {

	final private int position;
	final MyTeam.TeamAdapter adapter;

	MyTeamItemClickListener(MyTeam.TeamAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// When showingTeams is set the row is a team, and its id goes to MyTeamMember as the
		// teamid extra; otherwise position indexes memberList instead.
		if (adapter.team.showingTeams) {
			Intent intent = new Intent(adapter.team, MyTeamMember.class);
			intent.putExtra("teamid", adapter.team.teamList.get(position)
					.getId());
			adapter.team.startActivity(intent);
		} else {
			// In appMode 1, the value LoginGuestClickListener sets, member rows do nothing on
			// click.
			if (EdjApp.getInstance().appMode != 1) {
				Intent intent = new Intent(adapter.team,
						JK_UserInfoActivity.class);
				intent.putExtra("userid", adapter.team.memberList.get(position)
						.getId());
				intent.putExtra("name", adapter.team.memberList.get(position)
						.getName());
				adapter.team.startActivity(intent);
			}
		}
	}
}
