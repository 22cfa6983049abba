package com.galvenix.util;

import java.util.Date;

/**
 * 延迟检查拨打电话记录的任务
 *
 */
class CheckCallLogTask implements Runnable {
	final CallStateListener l;

	CheckCallLogTask(CallStateListener l) {
		this.l = l;
	}

	@Override
	public void run() {
		l.queryCallLog(l.activity, l.phoneNumber, new Date(l.callStartTime));
	}
	
}
