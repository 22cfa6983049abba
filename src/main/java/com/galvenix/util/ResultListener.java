package com.galvenix.util;

import android.content.Intent;

/**
 * Callback to capture the result of activity requests
 *
 */
public interface ResultListener {
	/**
	 * Same parameters as an activity's result callback, forwarded to an object that is not itself
	 * the activity.
	 */
	public void onResult(int requestCode, int resultCode, Intent data);
}
