/*
 * Closes the infos activity on click by calling finish, with nothing else done.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class InfosCloseListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodInfosActivity activity;

	InfosCloseListener(JK_BloodInfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
