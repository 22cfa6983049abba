package com.galvenix.jkb.sqb;

import android.view.View;

class MyTeamMemberUnregisterListener implements View.OnClickListener {
	final MyTeamBloodMember member;
	
	MyTeamMemberUnregisterListener(MyTeamBloodMember member) {
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		// Delegates to the screen's unRegisterManager; no state is kept here.
		member.unRegisterManager.unregister();
	}
}
