/*
 * Click handler with an empty body, so a tap on its view does nothing.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewFeedBackNoOpListener implements View.OnClickListener {

	final JK_NewFeedBack activity;

	NewFeedBackNoOpListener(JK_NewFeedBack activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
	}

}
