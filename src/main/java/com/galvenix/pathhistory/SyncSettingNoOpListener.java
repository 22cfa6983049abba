/*
 * Click listener for the sync-setting screen whose handler does nothing with any click.
 */
package com.galvenix.pathhistory;

import android.view.View;

class SyncSettingNoOpListener implements android.view.View.OnClickListener {
    final JK_SyncSetting activity;

    SyncSettingNoOpListener(JK_SyncSetting syncsetting) {
        activity = syncsetting;
    }

    @Override
    public void onClick(View view) {
    }
}
