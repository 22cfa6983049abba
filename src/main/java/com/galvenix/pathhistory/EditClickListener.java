/*
 * Click listener for the edit control; it only shows a long toast with a fixed text and changes no
 * state.
 */
package com.galvenix.pathhistory;

import android.view.View;
import android.widget.Toast;

class EditClickListener implements
    android.view.View.OnClickListener {
  final JK_PathHistoryActivity activity;

  EditClickListener(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(activity, "mEdit", Toast.LENGTH_LONG).show();
  }
}
