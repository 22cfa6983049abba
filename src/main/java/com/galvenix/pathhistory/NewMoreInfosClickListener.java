/*
 * Click handler that opens JK_NewInfosActivity above JK_NewMoreActivity, which stays open
 * underneath because it is not finished.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

class NewMoreInfosClickListener implements View.OnClickListener {

	final JK_NewMoreActivity activity;

	NewMoreInfosClickListener(JK_NewMoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, JK_NewInfosActivity.class);
		activity.startActivity(intent);
	}

}
