package com.galvenix.shb;

import android.view.View;

/**
 * Picks an existing picture instead of taking one.
 */
class CameraFolderClickListener implements View.OnClickListener {
	final SHB_Camera activity;

	CameraFolderClickListener(SHB_Camera activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickImage();
	}
}
