/*
 * Reacts to LocationHelper state reports for MainActivity. State 1 requests nearby drivers and
 * state 0 reports a failed location through the activity's handler; any other state is ignored
 * apart from the debug log. MainActivity.cityResolved is shared with the activity and gates both
 * branches.
 */
package com.galvenix.daijia;

import android.os.Message;

import com.galvenix.location.LocationHelper;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

class LocationStateListener implements LocationHelper.StateListener {

    final MainActivity activity;

    LocationStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        if (CommonUtils.debugMode) {
            DebugLog.info("dj_location callback:state=" + state);
        }

        if (state == 1) {
            // The cityResolved guard makes requestNearbyDrivers run at most once, even if state 1
            // arrives repeatedly.
            if (!activity.cityResolved) {
                activity.cityResolved = true;
                activity.requestNearbyDrivers();
            }
        } else if (state == 0) {
            if (CommonUtils.debugMode) {
                System.out.println("location baidu fail");
            }

            // Once a city is resolved, a later failure is ignored. Before that, the progress
            // dialog is closed and message 24 is sent to the activity's handler.
            if (!activity.cityResolved) {
                ProgressHelper.dismiss();
                Message msg = activity.handler.obtainMessage();
                msg.what = 24;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
