/*
 * Click handler that finishes the JK_NewInfosActivity screen; the clicked view is not examined.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewInfosCloseListener implements View.OnClickListener {

	final JK_NewInfosActivity activity;

	NewInfosCloseListener(JK_NewInfosActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

}
