/*
 * Closes the manual activity on click by calling finish, with nothing else done.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class ManualCloseListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodManualActivity activity;

	ManualCloseListener(JK_BloodManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
