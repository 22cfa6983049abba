/*
 * Click handler that finishes JK_NewMainActivity; the clicked view is not examined.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewMainCloseListener implements View.OnClickListener {

	final JK_NewMainActivity activity;

	NewMainCloseListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

}
