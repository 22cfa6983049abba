/*
 * Click listener for the map activity with an empty onClick, so clicks are accepted and ignored.
 */
package com.galvenix.usecar;

import android.view.View;

class PlaceholderMapClickListener implements View.OnClickListener {
	final YCB_MyMapViewActivity activity;

	PlaceholderMapClickListener(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
	}
}
