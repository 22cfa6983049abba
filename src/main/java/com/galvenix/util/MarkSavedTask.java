/*
 * Runs on the shared pool after an upload returns code "1", deleting the item's stored copy under
 * the same label-plus-version key.
 */
package com.galvenix.util;

class MarkSavedTask implements Runnable {
	final CallLogManager.CallLogResponseHandler handler;

	MarkSavedTask(final CallLogManager.CallLogResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		PrefsUtil.remove("com.galvenix.log.recode.per.name", handler.callLog.getLabel()+handler.callLog.getVersion());
	}

}
