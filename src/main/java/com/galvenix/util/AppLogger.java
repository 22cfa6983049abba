package com.galvenix.util;

import android.util.Log;

/**
 * Tagged logging to the Android log.
 */
public class AppLogger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

}
