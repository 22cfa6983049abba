/*
 * Click listener that opens JK_NewFeedBack from JK_NewMoreActivity with an explicit intent; no
 * extras are passed and the current activity is not finished.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;

class FeedBackClickListener implements View.OnClickListener {
  final JK_NewMoreActivity activity;

  FeedBackClickListener(JK_NewMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent();
    i.setClass(activity, JK_NewFeedBack.class);
    activity.startActivity(i);
  }
}
