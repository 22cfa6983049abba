/*
 * Positive-button handler for the dialog that ServiceApplyHandler builds. It cancels the dialog
 * when one is passed, then opens JZ_InitActivity and finishes the service apply activity.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;
import android.content.Intent;

class ServiceApplyDialogListener
implements DialogInterface.OnClickListener
  {
    final ServiceApplyHandler handler;

    ServiceApplyDialogListener(ServiceApplyHandler applyHandler)
    {
      handler = applyHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1)
    {
      if (dialog != null)
      {
        dialog.cancel();
      }
      //调用初始页面
		Intent server =new Intent();
		server.setClass(handler.activity, JZ_InitActivity.class);
		handler.activity.startActivity(server);
		handler.activity.finish();
    }
  }
