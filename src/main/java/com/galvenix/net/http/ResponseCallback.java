package com.galvenix.net.http;

/**
 * Reply handler for RequestClient. RequestClient calls these on the main thread, in this order:
 * onStart, then onSuccess (2xx, body text) or onFailure (error, body text or null), then onFinish.
 * Subclasses override what they need and call super.
 */
public class ResponseCallback {

	public ResponseCallback() {
	}

	public void onStart() {
	}

	public void onSuccess(String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}

}
