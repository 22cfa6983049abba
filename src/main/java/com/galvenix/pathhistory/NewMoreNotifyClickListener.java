/*
 * Click handler that runs AppUpdater.checkForUpdate for JK_NewMoreActivity with false as the
 * second argument; the view is not used.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.download.AppUpdater;

class NewMoreNotifyClickListener implements View.OnClickListener {

	final JK_NewMoreActivity activity;

	NewMoreNotifyClickListener(JK_NewMoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		AppUpdater.checkForUpdate(activity, false);
	}

}
