/*
 * Runnable that uploads the listener's RecordItem through CallLogManager.uploadCallLog, passing 0
 * as the second argument.
 */
package com.galvenix.util;

/**
 * <p>Class: CallEndedReporter</p>
 */

class CallEndedReporter implements Runnable{
	final CallStateListener listener;
	
	CallEndedReporter(CallStateListener l){
		this.listener=l;
	}
	@Override
	public void run() {
	
		CallLogManager.uploadCallLog(listener.store, 0);
		
	}	
}
