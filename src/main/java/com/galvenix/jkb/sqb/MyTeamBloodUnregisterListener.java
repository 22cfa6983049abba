/*
 * Forwards a click to MyTeamBlood's unRegisterManager.unregister. The listener keeps no state of
 * its own.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class MyTeamBloodUnregisterListener implements View.OnClickListener {
	final MyTeamBlood blood;
	
	MyTeamBloodUnregisterListener(MyTeamBlood blood) {
		this.blood = blood;
	}

	@Override
	public void onClick(View view) {
		this.blood.unRegisterManager.unregister();
	}
}
