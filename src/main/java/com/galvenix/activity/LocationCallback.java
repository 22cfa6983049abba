/*
 * Receives location state changes from LocationHelper as a LocationListener2 and logs each state
 * number through DebugLog.
 */
package com.galvenix.activity;

import com.galvenix.location.LocationHelper;
import com.galvenix.util.DebugLog;

class LocationCallback implements LocationHelper.LocationListener2 {
    final LocationBaseActivity activity;
    
    LocationCallback(LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        DebugLog.log("location callback:state=" + state);
    }

}
