/*
 * Location callback for JZ_NewMainActivity. State 1 starts a nearby-worker request unless the
 * activity is marked busy; state 0 closes the progress dialog and posts message 24, which saves
 * the default city and reloads. Other states are only logged, and only in debug mode.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.location.listener.LocationListener2;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

class LocationStateListener implements LocationListener2 {
    final JZ_NewMainActivity activity;

    LocationStateListener(JZ_NewMainActivity activity){this.activity = activity;}

    @Override
    public void onStateChanged(int state) {
        if (CommonUtils.debugMode)
            DebugLog.info("jz_location callback:state=" + state);
        if (state == 1) {
            // busy is set before the request, so a repeated state-1 callback cannot start a second
            // request while the flag stays true.
            if (!this.activity.busy) {
                this.activity.busy = true;
                this.activity.requestNearbyWorkers();
            }
        }
        else if (state == 0) {
            if (CommonUtils.debugMode)
                System.out.println("location baidu fail");
            if (!this.activity.busy) {
                if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
                    this.activity.progressDialog.cancel();
                Message message = this.activity.handler.obtainMessage();
                message.what = 24;
                this.activity.handler.sendMessage(message);
            }
        }
    }
}
