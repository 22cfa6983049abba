/*
 * Row click listener for MyTeamBloodMember's adapter that opens JK_BloodUserInfoActivity for one
 * member. The id and name are captured when the row is bound, so the click sends them as the
 * userid and name extras without reading the list again.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.view.View;

class MyTeamMemberItemClickListener implements View.OnClickListener {
	final MyTeamBloodMember.MemberAdapter adapter;
	private final String userId;
	private final String userName;
	
	MyTeamMemberItemClickListener(MyTeamBloodMember.MemberAdapter adapter, String userId, String userName) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.member, JK_BloodUserInfoActivity.class);
		intent.putExtra("userid", this.userId);
		intent.putExtra("name", this.userName);
		adapter.member.startActivity(intent);
	}
}
