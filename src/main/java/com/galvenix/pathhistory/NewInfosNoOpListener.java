/*
 * Click handler with an empty body, so taps on its view have no effect.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewInfosNoOpListener implements View.OnClickListener {

	final JK_NewInfosActivity activity;

	NewInfosNoOpListener(JK_NewInfosActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
	}

}
