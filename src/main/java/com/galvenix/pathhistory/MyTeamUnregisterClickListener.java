/*
 * Passes a click straight to the member activity's unRegisterManager by calling unRegister, with
 * no other work.
 */
package com.galvenix.pathhistory;

import android.view.View;

class MyTeamUnregisterClickListener implements View.OnClickListener {

	final MyTeamMember member;

	MyTeamUnregisterClickListener(MyTeamMember member) {
		this.member = member;
	}

	public void onClick(View v) {
		member.unRegisterManager.unRegister();
	}

}
