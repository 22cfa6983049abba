/*
 * Runnable whose run method does nothing, so posting it has no effect.
 */
package com.galvenix.usecar;

class EmptyRunnable implements Runnable {

	final YCB_MyMapViewActivity activity;

	EmptyRunnable(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// empty
	}
}
