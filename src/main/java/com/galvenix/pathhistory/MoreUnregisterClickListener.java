/*
 * Click handler that asks the activity's unRegisterManager to unregister; the clicked view is not
 * used.
 */
package com.galvenix.pathhistory;

import android.view.View;

class MoreUnregisterClickListener implements View.OnClickListener {

	final JK_MoreActivity activity;

	MoreUnregisterClickListener(JK_MoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.unRegisterManager.unregister();
	}

}
