/*
 * Runs on the shared pool when a first attempt's reply has a code other than "1" or "2", storing
 * the item under label plus version for resendPendingLogs.
 */
package com.galvenix.util;

 class RetrySaveAfterResponseTask implements Runnable {
	    final CallLogManager.CallLogResponseHandler handler;

    RetrySaveAfterResponseTask(final CallLogManager.CallLogResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        PrefsUtil.putObject("com.galvenix.log.recode.per.name", handler.callLog.getLabel()
                + handler.callLog.getVersion(), handler.callLog);
    }
}
