/*
 * Click handler whose onClick is empty, so views given it react to taps with nothing.
 */
package com.galvenix.pathhistory;

import android.view.View;

/**
 * 空事件点击监听器 点击后不做任何事件
 */
class NoopClickListener implements View.OnClickListener {
	final JK_PathHistoryActivity activity;

	NoopClickListener(JK_PathHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
