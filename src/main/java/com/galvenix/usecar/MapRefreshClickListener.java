/*
 * Click handler that asks the map activity to recenter its map through centerMap.
 */
package com.galvenix.usecar;

import android.view.View;

class MapRefreshClickListener implements View.OnClickListener {
	final YCB_MyMapViewActivity activity;

	MapRefreshClickListener(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		activity.centerMap();
	}
}
