/*
 * History-screen click listener whose onClick is empty, so a click on the view it is set on has no
 * effect.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class HistoryEmptyClickListener implements View.OnClickListener{
	HistoryEmptyClickListener(final JZ_HistoryActivity activity) {
		this.activity = activity;
	}
	final JZ_HistoryActivity activity;

	@Override
	public void onClick(View v) {
	}
}
