/*
 * Handles the OK button of SaveHandler's result dialog. It cancels the dialog, then finishes
 * JZ_SaveComment.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

class SaveDialogListener implements android.content.DialogInterface.OnClickListener
{
  SaveDialogListener(SaveHandler handler)
  {
    this.handler = handler;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (dialog != null)
      dialog.cancel();
    this.handler.activity.finish();
  }

  final SaveHandler handler;
}
