/*
 * Sends a click on MyTeamBloodMember's share control to CommonUtils.openInviteOrLogin, passing the
 * screen and its application object. That call decides what opens.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class MyTeamMemberShareListener implements View.OnClickListener {
	final MyTeamBloodMember member;
	
	MyTeamMemberShareListener(MyTeamBloodMember member) {
		this.member = member;
	}

	@Override
	public void onClick(View view) {
		CommonUtils.openInviteOrLogin(member, member.application);
	}
}
