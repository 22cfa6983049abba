package com.galvenix.pathhistory;

class RefreshRunnable implements Runnable {
	final JK_PathHistoryActivity activity;

	RefreshRunnable(JK_PathHistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each run loads the activity's unuploaded trails again through loadUnuploadedTrails.
	 */
	@Override
	public void run() {

		activity.loadUnuploadedTrails();
	}

}
