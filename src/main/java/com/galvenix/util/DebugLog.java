package com.galvenix.util;

public class DebugLog {

	/**
	 * Prints only while CommonUtils.debugMode is on; otherwise the message is dropped.
	 */
	public static void print(String msg) {
		if (CommonUtils.debugMode) {
			System.out.println(msg);
		}
	}

}
