/*
 * Opens JK_UserInfoActivity from the adapter's MyTeamMember activity, passing the user id and name
 * captured when the listener was built as the userid and name extras. Unlike the team item
 * listener, it makes no appMode check.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

class MyTeamUserClickListener implements View.OnClickListener {

	final MyTeamMember.MemberAdapter adapter;
	private final String userId;
	private final String userName;

	MyTeamUserClickListener(MyTeamMember.MemberAdapter adapter, String userId,
			String userName) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.member, JK_UserInfoActivity.class);
		intent.putExtra("userid", userId);
		intent.putExtra("name", userName);
		adapter.member.startActivity(intent);
	}
}
