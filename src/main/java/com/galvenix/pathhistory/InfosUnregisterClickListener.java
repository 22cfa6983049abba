/*
 * Passes a click straight to the infos activity's unRegisterManager by calling unRegister, with no
 * other work.
 */
package com.galvenix.pathhistory;

import android.view.View;

class InfosUnregisterClickListener implements View.OnClickListener {

	final JK_InfosActivity activity;

	InfosUnregisterClickListener(JK_InfosActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.unRegisterManager.unRegister();
	}

}
