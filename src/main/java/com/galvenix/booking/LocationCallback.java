/*
 * Reacts to location state changes. Success starts a driver load; failure cancels any showing
 * progress dialog and sends what code 5 to the activity's handler.
 */
package com.galvenix.booking;

import android.os.Message;

import com.galvenix.location.listener.LocationListener2;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

class LocationCallback implements LocationListener2 {
	
	final Dcb_MainActivity activity;

	LocationCallback(Dcb_MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 
	 * @param state 0:定位失败， 1:定位成功
	 */
	@Override
	public void onStateChanged(int state) {
		if (CommonUtils.debugMode) {
			DebugLog.log("dj_location callback:state=" + state);
		}
		if (state == 1) {// 定位成功
			// The loading flag is set before the task starts, so repeated success callbacks do not
			// start overlapping loads. State values other than 0 and 1 are ignored.
			if (!activity.loading) {
				activity.loading = true;
				activity.showProgress("正在加载车辆中...");
				activity.new LoadDriversTask().execute("");
			}
		} else if (state == 0) {// 定位失败
			if (CommonUtils.debugMode) {
				System.out.println("location baidu fail");
			}
			// While a load is already running, a failure report is ignored.
			if (!activity.loading) {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				Message m = activity.handler.obtainMessage();
				m.what = 5;
				activity.handler.sendMessage(m);
			}
		}
	}
}
