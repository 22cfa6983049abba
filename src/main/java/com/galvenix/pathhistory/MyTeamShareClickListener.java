/*
 * Forwards a click to CommonUtils.openInviteOrLogin, passing the member activity and its app
 * field.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MyTeamShareClickListener implements View.OnClickListener {

	final MyTeamMember member;

	MyTeamShareClickListener(MyTeamMember member) {
		this.member = member;
	}

	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(member, member.app);
	}
}
