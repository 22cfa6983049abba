/*
 * Click handler that finishes the YCB_JiejiOrderInfoActivity it was built with, which closes that
 * screen.
 */
package com.galvenix.usecar;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
	final YCB_JiejiOrderInfoActivity activity;

	FinishActivityClickListener(YCB_JiejiOrderInfoActivity ref) {
		activity = ref;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
