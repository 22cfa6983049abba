/*
 * Starts a login with a fixed user name and password instead of the text fields, and marks
 * loggedIn true.
 */
package com.galvenix.daijiabao;

import android.view.View;

import com.galvenix.util.CommonUtils;

class LoginQuickListener implements View.OnClickListener {
    final DW_LoginActivity activity;

    LoginQuickListener(DW_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loggedIn = true;

        // The pending timeout is removed first, so repeated taps restart the 15 second timer
        // instead of stacking several.
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        activity.handler.postDelayed(activity.timeoutRunnable, 15000L);

        activity.showLoginProgress();
        activity.userName = "dingwei";
        activity.password = "dingwei";

        activity.loginTask = activity.new LoginTask(activity);
        activity.loginTask.execute(new String[]{""});

        CommonUtils.hideKeyboard(activity, activity);
    }

}
