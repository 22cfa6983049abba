package com.galvenix.booking;

import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

/**
 * Cancel of the unopened-city dialog. It runs the same reload as PositiveClickListener, so both
 * ways out end in the same state.
 */
class CancelClickListener implements DialogInterface.OnCancelListener {
	
	final MainHandler handler;

	CancelClickListener(MainHandler handler) {
		this.handler = handler;
	}

	public void onCancel(DialogInterface dialog) {
		EdjApp.pendingCounter = 11621206;
		EdjApp.recordCounter = 3990593;
		handler.activity.app2.retryCount = EdjApp.pendingCounter;
		handler.activity.app2.sortOrder = EdjApp.recordCounter;
		handler.activity.app2.defCity = "北京市";
		handler.activity.showProgress("正在加载司机人员列表");
		handler.activity.new LoadDriversTask().execute("");
	}
}
