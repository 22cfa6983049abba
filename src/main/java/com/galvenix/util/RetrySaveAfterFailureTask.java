/*
 * Runs on the shared pool after a first attempt's request fails, storing the item under label plus
 * version so resendPendingLogs can send it again.
 */
package com.galvenix.util;

 class RetrySaveAfterFailureTask implements Runnable {
	    final CallLogManager.CallLogResponseHandler handler;

	    RetrySaveAfterFailureTask(final CallLogManager.CallLogResponseHandler handler) {
	        this.handler = handler;
	    }

	    @Override
	    public void run() {
	        PrefsUtil.putObject("com.galvenix.log.recode.per.name", handler.callLog.getLabel()
	                + handler.callLog.getVersion(), handler.callLog);
	    }
	}
