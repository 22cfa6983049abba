/*
 * Login button listener: it reads the typed credentials into JK_New_Update, arms a 15-second
 * timeout task and sends the login request with loginCallback as its callback.
 */
package com.galvenix.pathhistory;

import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

class LoginClickListener implements View.OnClickListener {
  final JK_New_Update update;

  LoginClickListener(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void onClick(View v) {
    update.pendingUsername = update.usernameInput.getText().toString();
    update.pendingPassword = update.passwordInput.getText().toString();

    // Both fields must be non-empty; otherwise only a toast is shown and no request or timeout is
    // started.
    if ((update.pendingUsername != null && !update.pendingUsername.equals(""))
        && (update.pendingPassword != null && !update.pendingPassword
            .equals(""))) {
      EdjApp.getInstance().appMode = 0;
      // Removing any pending delayedTask first means repeated clicks keep a single timeout,
      // restarted at 15000 ms; LoginHandler removes it again when a message arrives.
      update.handler.removeCallbacks(update.delayedTask);
      update.handler.postDelayed(update.delayedTask, 15000);

      DjApi.jkLogin(
          update.app.requestClient,
          update.pendingUsername,
          update.pendingPassword,
          update.app.deviceId,
          update.loginCallback);
      CommonUtils.hideKeyboard(update, update);
    } else {
      Toast.makeText(update, "用户名或密码不能为空", Toast.LENGTH_LONG).show();
    }
  }
}
