/*
 * Click listener for the More activity whose onClick does nothing.
 */
package com.galvenix.usecar;

import android.view.View;

class MoreNoOpClickListener implements View.OnClickListener {
	final YCB_MoreActivity activity;

	MoreNoOpClickListener(YCB_MoreActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
	}
}
