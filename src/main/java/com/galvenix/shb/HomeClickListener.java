/*
 * Opens the home screen from login and then finishes the login activity, so back from home does
 * not return to the login form.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final SHB_LoginActivity activity;
    HomeClickListener(SHB_LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SHB_HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
