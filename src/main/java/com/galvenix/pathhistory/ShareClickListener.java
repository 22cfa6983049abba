/*
 * Row share button listener that posts message 3 with its fixed row position to the history
 * handler, which dismisses the popup and uploads that trail.
 */
package com.galvenix.pathhistory;

import android.os.Message;
import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener {
  final JK_PathHistoryActivity activity;
  private final int position;

  ShareClickListener(JK_PathHistoryActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Message msg = new Message();
    msg.what = 3;
    msg.obj = position;
    activity.handler.sendMessage(msg);
  }
}
