/*
 * Bridges the Recorder service binding to EdjApp: on connect the binder is cast to
 * Recorder.RecorderBinder and stored in app.serviceBinder, and on disconnect that field is set
 * back to null.
 */
package com.galvenix.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvenix.sports.service.Recorder;
import com.galvenix.util.DebugLog;

class AppServiceConnection implements ServiceConnection {

	AppServiceConnection(EdjApp enclosingInstance) {
		this.app = enclosingInstance;
	}

	final EdjApp app;

	public void onServiceConnected(ComponentName name, IBinder service) {
		app.serviceBinder = (Recorder.RecorderBinder) service;
		DebugLog.log("onServiceConnected serviceBinder");
	}

	public void onServiceDisconnected(ComponentName name) {
		DebugLog.log("onServiceDisconnected serviceBinder");
		app.serviceBinder = null;
	}
}
