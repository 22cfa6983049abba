/*
 * Runs when the logout dialog's confirm button is pressed. It replaces the signed-in personnel
 * with an empty PersonnelInfo and removes the stored user name, password and login flag from
 * preferences. It then clears the waypoints, markers, timestamps, totals and record state held on
 * the app instance. Finally it finishes the main tab screen if it is open, dismisses the dialog,
 * starts JK_New_Update and finishes the activity that showed the dialog.
 */
package com.galvenix.pathhistory;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.galvenix.app.EdjApp;
import com.galvenix.data.PersonnelInfo;
import com.galvenix.util.PrefsUtil;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final Activity activity;

    LogoutConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        EdjApp.getInstance().personnelInfo = new PersonnelInfo();
        PrefsUtil.remove("jkb_user_data","jkb_user_name");
        PrefsUtil.remove("jkb_user_data","jkb_user_passwd");
        PrefsUtil.remove("jkb_user_data","jkb_islogin");
        EdjApp.getInstance().waypoints.clear();
        EdjApp.getInstance().startTimestamp = 0;
        EdjApp.getInstance().lastSyncTime = 0;
        EdjApp.getInstance().markers.clear();
        EdjApp.getInstance().recordState = -1;
        EdjApp.getInstance().costTimeText = "";
        EdjApp.getInstance().totalDistance = 0;
        EdjApp.getInstance().totalDuration = 0;


        // The null and isFinishing checks skip the finish call when the main tab was never created
        // or is already closing.
        if ((JK_NewMainTab.instance != null)
                && !(JK_NewMainTab.instance.isFinishing())) {
            JK_NewMainTab.instance.finish();
        }
        dialoginterface.dismiss();
        activity.startActivity(new Intent(activity, JK_New_Update.class));
        activity.finish();

    }
}
