/*
 * Each click flips the map activity's hasLocation flag. The car radio group is shown when the flag
 * becomes true and hidden when it becomes false, so the flag and the visibility change together.
 */
package com.galvenix.usecar;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
	final YCB_MyMapViewActivity activity;

	ToggleVisibilityClickListener(YCB_MyMapViewActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasLocation) {
			activity.carRadioGroup.setVisibility(View.GONE);
			activity.hasLocation = false;
		} else {
			activity.carRadioGroup.setVisibility(View.VISIBLE);
			activity.hasLocation = true;
		}
	}
}
