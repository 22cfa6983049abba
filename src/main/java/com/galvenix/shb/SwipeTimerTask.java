package com.galvenix.shb;

import java.util.TimerTask;

/**
 * Asks the home banner to fling to the next picture (SwipeHandler what 0).
 */
class SwipeTimerTask extends TimerTask {
	final SHB_HomeActivity activity;

	SwipeTimerTask(SHB_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.swipeHandler.sendEmptyMessage(0);
	}
}
