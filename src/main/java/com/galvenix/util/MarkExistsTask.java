/*
 * Runs on the shared pool after an upload returns code "2", deleting the item's stored copy keyed
 * by label plus version.
 */
package com.galvenix.util;

class MarkExistsTask implements Runnable {
	final CallLogManager.CallLogResponseHandler handler;

	MarkExistsTask(final CallLogManager.CallLogResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		PrefsUtil.remove("com.galvenix.log.recode.per.name", handler.callLog.getLabel()+handler.callLog.getVersion());
	}

}
