/*
 * Reads the typed user name and password. When both are non-empty it starts a login task with a 15
 * second timeout; otherwise it shows a toast naming the missing field.
 */
package com.galvenix.daijiabao;

import android.view.View;
import android.widget.Toast;

import com.galvenix.util.CommonUtils;

class LoginSubmitListener implements View.OnClickListener {
    final DW_LoginActivity activity;

    LoginSubmitListener(DW_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // loggedIn is set false here, which separates this path from the quick login that sets it
        // true.
        activity.loggedIn = false;
        activity.userName = activity.userEdit.getText().toString();
        activity.password = activity.passEdit.getText().toString();

        if (activity.userName != null && !activity.userName.equals("") &&
                activity.password != null && !activity.password.equals("")) {

            // Any earlier timeout callback is removed before a new one is posted, so only the
            // latest attempt's timer runs.
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            activity.handler.postDelayed(activity.timeoutRunnable, 15000L);

            activity.showLoginProgress();

            activity.loginTask = activity.new LoginTask(activity);
            activity.loginTask.execute(new String[]{""});

            CommonUtils.hideKeyboard(activity, activity);
        } else {
            // A name with no password shows the password message, a password alone shows the name
            // message, and both empty shows the combined message.
            if (activity.userName != null && !activity.userName.equals("")) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_LONG).show();
            } else if (activity.password != null && !activity.password.equals("")) {
                Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "用户名和密码不能为空", Toast.LENGTH_LONG).show();
            }
        }
    }

}
