/*
 * Posts message 7 with an empty string, which MapMessageHandler turns into the distance line text.
 */
package com.galvenix.usecar;

class ClearAddressRunnable implements Runnable {

	final YCB_MyMapViewActivity activity;

	ClearAddressRunnable(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.postMessage(7, "");
	}
}
