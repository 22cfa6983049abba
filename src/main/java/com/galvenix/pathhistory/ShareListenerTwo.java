package com.galvenix.pathhistory;

import android.os.Message;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

/**
 * On a successful response this posts message 4 to sportMessageHandler. The failure callback does
 * nothing, so failures raise no message.
 */
class ShareListenerTwo implements RequestListener {
	final JK_PathSportActivity activity;

	ShareListenerTwo(JK_PathSportActivity act) {
		this.activity = act;
	}

	@Override
	public void onError(WeiboException exception) {

	}

	@Override
	public void onComplete(String response) {
		Message newObj = new Message();
		newObj.what = 4;
		activity.sportMessageHandler.sendMessage(newObj);
	}
}
