/*
 * Per-row click listener for MyTeamBlood's adapter, holding the position the row was built for. In
 * team mode it opens MyTeamBloodMember with that team's id. Otherwise it opens the user info
 * screen with the member's id and name, but only when appMode is not 1.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.data.TeamInfo;
import com.galvenix.data.TeamMember;

class MyTeamBloodItemClickListener implements View.OnClickListener {
	final MyTeamBlood.TeamAdapter adapter;
	private final int position;
	
	MyTeamBloodItemClickListener(MyTeamBlood.TeamAdapter adapter, int position) {
		this.adapter = adapter;
		this.position =  position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.blood.showTeamMode) {
			Intent intent = new Intent(adapter.blood, MyTeamBloodMember.class);
			// position indexes teamList in team mode and memberList otherwise, so it must still
			// match the list the adapter showed when the row was bound.
			intent.putExtra("teamid", ((TeamInfo) adapter.blood.teamList.get(position)).getId());
			adapter.blood.startActivity(intent);
		} else if (EdjApp.getInstance().appMode != 1) {
			Intent intent = new Intent(adapter.blood, JK_BloodUserInfoActivity.class);
			intent.putExtra("userid", ((TeamMember) adapter.blood.memberList.get(position)).getId());
			intent.putExtra("name", ((TeamMember) adapter.blood.memberList.get(position)).getName());
			adapter.blood.startActivity(intent);
		}
	}
}
