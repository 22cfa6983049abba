/*
 * Message handler bound to a JK_BloodUpdate screen. handleMessage reads the message code and
 * changes nothing.
 */
package com.galvenix.jkb.sqb;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final JK_BloodUpdate update;
	
	UpdateHandler(JK_BloodUpdate activity) {
		this.update = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
	}
}
