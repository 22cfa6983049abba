/*
 * Runnable that, when run, has its listener query the call log for the listener's stored activity,
 * phone number and call start time.
 */
package com.galvenix.util;

import java.util.Date;

/**
 * 延迟检查拨打电话记录的任务
 *
 */
class CheckCallLogTask implements Runnable {
	final CallStateListener listener;

	CheckCallLogTask(CallStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.queryCallLog(listener.activity, listener.phoneNumber, new Date(listener.callStartTime));
	}
	
}
