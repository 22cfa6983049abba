/*
 * Runnable that uploads the listener's RecordItem via CallLogManager.uploadCallLog with 0, the
 * same call CallEndedReporter makes.
 */
package com.galvenix.util;

/**
 * <p>Class: MissedCallReporter</p>
 */

class MissedCallReporter implements Runnable{
	final CallStateListener listener;
	
	MissedCallReporter(CallStateListener l){
		this.listener=l;
	}
	@Override
	public void run() {
		
		CallLogManager.uploadCallLog(listener.store, 0);
		
	}
	
}
