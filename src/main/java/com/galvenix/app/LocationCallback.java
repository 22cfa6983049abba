/*
 * Registered with LocationHelper by EdjApp.onCreate; each GPS state change it receives is only
 * written to the debug log.
 */
package com.galvenix.app;

import com.galvenix.location.LocationHelper;
import com.galvenix.util.DebugLog;

class LocationCallback implements LocationHelper.LocationListener2 {

	final EdjApp app;

	LocationCallback(EdjApp enclosingInstance) {
		this.app = enclosingInstance;
	}

	public void onStateChanged(int defGpsState) {
		DebugLog.log("location callback:state=" + defGpsState);
	}

}
