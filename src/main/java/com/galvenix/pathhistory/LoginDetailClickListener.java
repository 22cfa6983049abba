/*
 * Starts JK_DetailActivity from the login activity with an explicit intent carrying no extras;
 * this listener does not finish the login activity.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

class LoginDetailClickListener implements View.OnClickListener {

	final JK_LoginActivity activity;

	LoginDetailClickListener(JK_LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, JK_DetailActivity.class);
		activity.startActivity(intent);
	}
}
