package com.galvenix.download;

/**
 * Closes the download dialog and shows the failure (main thread).
 */
class DownloadFailTask implements Runnable {
	final AppUpdater owner;

	DownloadFailTask(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.progressHandler.dialog.dismiss();
		owner.showFailure();
	}
}
