/*
 * Click listener that finishes the sync-setting activity it holds, for whichever view was clicked.
 */
package com.galvenix.pathhistory;

import android.view.View;

class SyncSettingCloseListener implements android.view.View.OnClickListener {
    final JK_SyncSetting activity;

    SyncSettingCloseListener(JK_SyncSetting syncsetting) {
        activity = syncsetting;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
