package com.galvenix.pathhistory;

import android.os.Message;

import com.weibo.sdk.android.h;
import com.weibo.sdk.android.net.e;

/**
 * On a successful response this posts message 4 to handler9. The failure callback does nothing, so
 * failures raise no message.
 */
class ShareListenerOne implements e {
	final JK_PathSportActivity activity;

	ShareListenerOne(JK_PathSportActivity act) {
		this.activity = act;
	}

	@Override
	public void a(h exception) {

	}

	@Override
	public void a(String response) {
		Message newObj = new Message();
		newObj.what = 4;
		activity.handler9.sendMessage(newObj);
	}
}
