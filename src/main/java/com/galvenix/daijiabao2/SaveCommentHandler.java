/*
 * Shows the server's reply for JZ_NewSaveComment in a dialog whose OK button closes the screen.
 */
package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class SaveCommentHandler extends Handler
{
  SaveCommentHandler(JZ_NewSaveComment context)
  {
    this.activity = context;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    // For what 20, obj must be non-null, since its toString text becomes the message. The dialog
    // is kept in activity.dialog. Other what values are ignored.
    case 20:
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setIcon(R.drawable.jz_icon).setTitle("提示").setMessage(message.obj.toString()).setPositiveButton(this.activity.getResources().getString(R.string.ok), new SaveCommentDialogListener(this));
      this.activity.dialog = builder.create();
      this.activity.dialog.show();
    }

  }

  final JZ_NewSaveComment activity;
}
