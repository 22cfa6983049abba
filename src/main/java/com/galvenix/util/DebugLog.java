package com.galvenix.util;

public class DebugLog {

	/** Tag set by init(); the sub-app that set it. */
	public static String tag;

	/**
	 * Prints only while CommonUtils.debugMode is on; otherwise the message is dropped.
	 */
	public static void print(String msg) {
		if (CommonUtils.debugMode) {
			System.out.println(msg);
		}
	}

	public static void log(String msg) {
		print(msg);
	}

	public static void info(String msg) {
		print(msg);
	}

	public static void init(String logTag) {
		tag = logTag;
	}

}
