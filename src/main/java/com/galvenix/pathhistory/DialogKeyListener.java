/*
 * Key listener that lets a key press close the activity's popup window, consuming the event only
 * when it dismissed a showing popup.
 */
package com.galvenix.pathhistory;

import android.view.KeyEvent;
import android.view.View;

class DialogKeyListener implements View.OnKeyListener {
  final JK_PathHistoryActivity activity;

  DialogKeyListener(JK_PathHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Returns false when there is no popup or it is hidden, so the key event passes on to normal
    // handling.
    boolean isHandler = true;
    if (activity.popupWindow != null) {
      if (activity.popupWindow.isShowing()) {
        activity.popupWindow.dismiss();
        isHandler = true;
      } else {
        isHandler = false;
      }
    } else {
      isHandler = false;
    }
    return isHandler;

  }
}
