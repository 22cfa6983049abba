/*
 * On click, only writes a fixed marker string through DebugLog.log; the held login activity is not
 * used in onClick.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.DebugLog;

class LoginDebugClickListener implements View.OnClickListener {

	final JK_LoginActivity activity;

	LoginDebugClickListener(JK_LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		DebugLog.log("11111111111111");
	}
}
