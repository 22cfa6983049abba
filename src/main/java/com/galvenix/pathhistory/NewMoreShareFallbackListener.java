/*
 * Makes the same CommonUtils.openInviteOrLogin call as NewMoreShareClickListener, so a tap acts
 * the same through either listener.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class NewMoreShareFallbackListener implements View.OnClickListener {

	final JK_NewMoreActivity activity;

	NewMoreShareFallbackListener(JK_NewMoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		CommonUtils.openInviteOrLogin(activity, activity.app);
	}

}
