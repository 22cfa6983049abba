/*
 * Main-thread handler for the login screen: the login callback, the timeout task and dialog
 * buttons post numbered messages here, and it turns them into toasts, alert dialogs, the login
 * popup or a switch to the main screen.
 */
package com.galvenix.pathhistory;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class LoginHandler extends Handler {
  final JK_New_Update update;

  LoginHandler(JK_New_Update update) {
    this.update = update;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Every message cancels the pending timeout task, so a reply arriving within 15 seconds
    // prevents the timeout alert.
    update.handler.removeCallbacks(update.delayedTask);
    switch (msg.what) {
    case 1:// 登录成功
      update.app.personnelInfo = (com.galvenix.data.PersonnelInfo) msg.obj;
      // A null info in message 1 shows nothing and stays on this screen.
      if (update.app.personnelInfo != null) {
        Toast.makeText(update, "登录成功", Toast.LENGTH_LONG).show();
        update.enterMainTab();
      }
      break;
    case 2:// 登录失败
      // The failure dialog is skipped while the activity is finishing, as a dialog needs a live
      // window; its button posts message 7 to reopen the login popup.
      if (!update.isFinishing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(update);
        builder.setTitle("提示");
        builder.setMessage("登录失败");
        builder.setPositiveButton("确定", new RetryClickListener(this));
        builder.show();
      }
      break;
    case 3:// 连接超时
      // The timeout dialog's button only closes it and starts nothing.
      AlertDialog.Builder builder = new AlertDialog.Builder(update);
      builder.setTitle("提示");
      builder.setMessage("连接超时，请重试");
      builder.setPositiveButton("确定", new CancelClickListener(this));
      builder.show();
      break;
    case 4:// 显示登录窗口
      // Cases 4 and 7 do the same: show the splash image, call toggleLoginPopup and center
      // loginPopup over rootLayout.
      update.splashImage.setVisibility(View.VISIBLE);
      update.toggleLoginPopup();
      update.loginPopup.showAtLocation(update.rootLayout,
          Gravity.CENTER, 0, 0);
      break;
    case 5:// 进入主界面
      update.app.personnelInfo = (com.galvenix.data.PersonnelInfo) msg.obj;
      // Case 5 starts the main tab activity directly, whereas case 1 goes through enterMainTab.
      Intent intentMain = new Intent(update, JK_NewMainTab.class);
      update.startActivity(intentMain);
      break;
    case 6:// 自动登录失败
      Toast.makeText(update, "自动登录失败，请手动登录", Toast.LENGTH_LONG)
          .show();
      break;
    case 7:// 显示登录窗口
      update.splashImage.setVisibility(View.VISIBLE);
      update.toggleLoginPopup();
      update.loginPopup.showAtLocation(update.rootLayout,
          Gravity.CENTER, 0, 0);
      break;
    default:
      break;
    }

  }
}
