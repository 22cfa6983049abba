/*
 * Click handler that finishes the YCB_ManualActivity it was built with, which closes that screen.
 */
package com.galvenix.usecar;

import android.view.View;

class ManualFinishClickListener implements View.OnClickListener {
	final YCB_ManualActivity activity;

	ManualFinishClickListener(YCB_ManualActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
