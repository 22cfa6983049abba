package com.galvenix.shb;

/**
 * Turns the home banner on by itself: asks SwipeHandler to fling to the next picture (what 0) and
 * comes back after SWIPE_INTERVAL, until the home screen pauses or closes.
 */
class SwipeTimerTask implements Runnable {
	final SHB_HomeActivity activity;

	SwipeTimerTask(SHB_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.swipeHandler.sendEmptyMessage(0);
		activity.swipeHandler.postDelayed(this, SHB_HomeActivity.SWIPE_INTERVAL);
	}
}
