/*
 * Click handler that passes the feedback activity and its app object to
 * CommonUtils.openInviteOrLogin and keeps no state of its own.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

import com.galvenix.util.CommonUtils;

class FeedBackClickListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodFeedBack feedBack;

	FeedBackClickListener(JK_BloodFeedBack feedBack) {
		this.feedBack = feedBack;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openInviteOrLogin(feedBack, feedBack.app);
	}

}
