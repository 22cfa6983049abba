/*
 * Handles messages for the service apply screen and dismisses the progress first for every
 * message. Message 53 shows a dialog with the message object's text, whose OK button returns to
 * JZ_InitActivity; 54 shows a failure toast.
 */
package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ServiceApplyHandler
extends Handler
  {
    final JZ_ServiceApply activity;

    ServiceApplyHandler(JZ_ServiceApply apply)
    {
      activity = apply;
    }

    @Override
    public void handleMessage(Message message)
    {
      activity.dismissProgress();
      switch (message.what)
      {
      case 53:
        // For message 53, message.obj must be non-null, since its toString text becomes the dialog
        // message.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.icon).setTitle("提示")
                  .setMessage(message.obj.toString())
                  .setPositiveButton(activity.getResources().getString(R.string.ok), new ServiceApplyDialogListener(this));
        activity.dialog = builder.create();
        activity.dialog.show();
        break;
      case 54:
      	Toast.makeText(activity,"订单提交失败，请重试！",Toast.LENGTH_SHORT).show();
      	break;
      default:
        break;
      }
    }
  }
