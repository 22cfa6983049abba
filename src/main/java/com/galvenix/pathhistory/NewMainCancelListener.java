/*
 * Click handler that cancels the user-info dialog without reading its fields or uploading
 * anything.
 */
package com.galvenix.pathhistory;

import android.view.View;

class NewMainCancelListener implements View.OnClickListener {

	final JK_NewMainActivity activity;

	NewMainCancelListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.userInfoDialog.cancel();
	}

}
