/*
 * Click listener for the map activity whose onClick does nothing. It only holds the activity
 * reference.
 */
package com.galvenix.usecar;

import android.view.View;

class EmptyMapClickListener implements View.OnClickListener {
	final YCB_MyMapViewActivity activity;

	EmptyMapClickListener(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
	}
}
