/*
 * Click listener that opens JK_SyncSetting from JK_NewMoreActivity with an explicit intent
 * carrying no extras.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

class SyncSettingClickListener implements View.OnClickListener {
  final JK_NewMoreActivity activity;

  SyncSettingClickListener(JK_NewMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent();
    i.setClass(activity, JK_SyncSetting.class);
    activity.startActivity(i);
  }
}
