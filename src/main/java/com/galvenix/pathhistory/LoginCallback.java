/*
 * Response callback for the login request: it shows a progress dialog while the request runs,
 * parses the reply into a PersonnelInfo and reports to the login handler as message 1 (success,
 * carrying the info) or message 2 (failure). When the remember box is checked, a successful login
 * also saves the username, password and flag in preferences.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.data.PersonnelInfo;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;
import com.galvenix.util.PrefsUtil;

class LoginCallback extends ResponseCallback {
  final JK_New_Update update;

  LoginCallback(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void onStart() {
    DebugLog.log("开始");
    ProgressHelper.show(update, "正在登录中.......");
    super.onStart();
  }

  @Override
  public void onFinish() {
    DebugLog.log("完成");
    // The progress dialog shown in onStart is dismissed here whatever the outcome.
    ProgressHelper.dismiss();
    super.onFinish();
  }

  @Override
  public void onSuccess(String content) {
    try {
      JSONObject obj = new JSONObject(content);
      PersonnelInfo info = PersonnelInfo.fromJson(obj);

      // gpsChecked is set by RememberCheckListener; credentials are stored only when it is true
      // and the login succeeded, and the flag is saved as the string "true".
      if (update.gpsChecked) {
        if (info != null && info.getId() > 0) {
          PrefsUtil.putString("jkb_user_data", "jkb_user_name",
              update.pendingUsername);
          PrefsUtil.putString("jkb_user_data", "jkb_user_passwd",
              update.pendingPassword);
          PrefsUtil.putString("jkb_user_data", "jkb_islogin",
              update.gpsChecked + "");
        }
      }

      // A PersonnelInfo with an id above zero counts as a logged-in user; a null info or an id of
      // zero or less is treated as failure.
      if (info != null && info.getId() > 0) {
        Message msg = update.loginHandler.obtainMessage();
        msg.what = 1;
        msg.obj = info;
        update.loginHandler.sendMessage(msg);
      } else {
        Message msg = update.loginHandler.obtainMessage();
        msg.what = 2;
        update.loginHandler.sendMessage(msg);
      }
    } catch (JSONException e) {
      // Malformed JSON is reported the same way as a rejected login.
      Message msg = update.loginHandler.obtainMessage();
      msg.what = 2;
      update.loginHandler.sendMessage(msg);
    }
    DebugLog.log("成功：" + content);
    super.onSuccess(content);
  }

  @Override
  public void onFailure(Throwable error, String content) {
    // A network failure also sends message 2, so LoginHandler shows the same failure dialog.
    Message msg = update.loginHandler.obtainMessage();
    msg.what = 2;
    update.loginHandler.sendMessage(msg);
    DebugLog.log("失败：" + content);
    super.onFailure(error, content);
  }
}
