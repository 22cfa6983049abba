/*
 * Empties the login screen's account field on tap and hides its clear icon, undoing what typing
 * into the field showed.
 */
package com.galvenix.shb;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
    final SHB_LoginActivity activity;
    ClearAccountClickListener(SHB_LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.userInput.setText("");
        activity.userIcon.setVisibility(View.GONE);
    }
}
