/*
 * Empties the login screen's password field on tap and hides its clear icon, undoing what typing
 * into the password field showed.
 */
package com.galvenix.shb;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final SHB_LoginActivity activity;
    ClearPasswordClickListener(SHB_LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.passwordInput.setText("");
        activity.passwordIcon.setVisibility(View.GONE);
    }
}
