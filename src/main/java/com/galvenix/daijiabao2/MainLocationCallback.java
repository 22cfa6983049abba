/*
 * Reacts to location state changes for JZ_MainActivity1 by posting messages to its uiHandler and
 * saving preferences. The locationHandled flag makes the success work run only once. A failure
 * after a success is ignored, but repeated failures before any success each post 112 and show the
 * dialog again.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.app.EdjApp;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

/**
 * Turns location states into uiHandler messages. State 1 posts 113 and starts RefreshTask,
 * state 0 posts 112, and other states are only logged.
 */
class MainLocationCallback implements LocationHelper.LocationListener2 {

    final JZ_MainActivity1 activity;

    MainLocationCallback(final JZ_MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        DebugLog.log("jz_location callback:state=" + state);
        if (state == 1) {
            if (!activity.locationHandled) {
                activity.locationHandled = true;
                // The obtainMessage call takes a pooled Message that is already targeted at
                // uiHandler.
                Message msg = activity.uiHandler.obtainMessage();
                msg.what = 113;
                activity.uiHandler.sendMessage(msg);
                if (CommonUtils.debugMode) {
                    System.out.println("location" + " baidu");
                }
                // RefreshTask starts right after 113 is posted, so the refresh and the city text
                // update both follow the first success only.
                activity.new RefreshTask(activity).execute("");
                // Init_Code is reset to 0 and defCity is saved under defValue.city; each editor is
                // committed separately.
                activity.prefsEditor.putInt("Init_Code", 0);
                activity.prefsEditor.commit();
                EdjApp.getInstance().prefsEditor.putString("defValue.city",
                        EdjApp.getInstance().defCity);
                EdjApp.getInstance().prefsEditor.commit();
            }
        }

        else if (state == 0) {
            if (CommonUtils.debugMode) {
                System.out.println("location" + " baidu" + " fail");
            }
            if (!activity.locationHandled) {
                Message msg = activity.uiHandler.obtainMessage();
                msg.what = 112;
                activity.uiHandler.sendMessage(msg);

                // On failure defCity is still saved, before the location disabled dialog is shown.
                EdjApp.getInstance().prefsEditor.putString("defValue.city",
                        EdjApp.getInstance().defCity);
                EdjApp.getInstance().prefsEditor.commit();
                CommonUtils.showLocationDisabledDialog(activity);
            }
        }

    }
}
