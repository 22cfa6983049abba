/*
 * Passes a click straight to the main activity's unRegisterManager by calling unRegister, with no
 * other work.
 */
package com.galvenix.pathhistory;

import android.view.View;

class MainUnregisterClickListener implements View.OnClickListener {

	final JK_MainActivity activity;

	MainUnregisterClickListener(JK_MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.unRegisterManager.unRegister();
	}

}
