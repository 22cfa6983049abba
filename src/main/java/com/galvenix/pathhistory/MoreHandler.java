/*
 * Receives messages for JK_MoreActivity; its switch on msg.what has no cases, so no message
 * changes anything.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;

class MoreHandler extends Handler {

	final JK_MoreActivity activity;

	MoreHandler(JK_MoreActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}

}
