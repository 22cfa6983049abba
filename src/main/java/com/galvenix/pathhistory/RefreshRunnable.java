package com.galvenix.pathhistory;

class RefreshRunnable implements Runnable {
	final JK_PathHistoryActivity activity;

	RefreshRunnable(JK_PathHistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each run registers the activity's receiver again through registerHotelReceiver.
	 */
	@Override
	public void run() {

		activity.registerHotelReceiver();
	}

}
