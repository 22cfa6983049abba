/*
 * Click listener that opens the logout dialog through LogoutDialog.showLogoutDialog, passing the
 * owning JK_NewMoreActivity.
 */
package com.galvenix.pathhistory;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
  final JK_NewMoreActivity activity;

  ProfileClickListener(JK_NewMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LogoutDialog.showLogoutDialog(activity);
  }
}
