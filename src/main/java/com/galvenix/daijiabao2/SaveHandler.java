/*
 * Turns the outcome of a JZ_SaveComment upload into feedback on the screen's thread. Other what
 * values are ignored.
 */
package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SaveHandler extends Handler
{
  SaveHandler(JZ_SaveComment context)
  {
    this.activity = context;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 31:
      // No reply or no code (0x1f): say so and let the user submit again.
      this.activity.retryCount = 0;
      Toast.makeText(this.activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
      return;
    // For what 30, obj must be non-null for its text. The dialog is stored in activity.dialog, and
    // its OK button closes the screen through SaveDialogListener.
    case 30:
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setIcon(R.drawable.jz_icon).setTitle("提示").setMessage(message.obj.toString()).setPositiveButton(this.activity.getResources().getString(R.string.ok), new SaveDialogListener(this));
      this.activity.dialog = builder.create();
      this.activity.dialog.show();
    }
  }

  final JZ_SaveComment activity;
}
