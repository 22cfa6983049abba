/*
 * Runnable that has the listener query the call log for calls before its lastCallTime, using
 * store.getPrefix() as the number.
 */
package com.galvenix.util;

import java.util.Date;

/**
 * <p>Class: CallLogQueryTask</p>
 */

class CallLogQueryTask implements Runnable{
	final CallStateListener listener;
	
	CallLogQueryTask(CallStateListener l){
		this.listener=l;
	}
	
	@Override
	public void run() {
		listener.queryCallLog(listener.context, listener.store.getPrefix(), new Date(listener.lastCallTime));
		
	}
	
}
