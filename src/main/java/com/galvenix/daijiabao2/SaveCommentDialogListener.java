/*
 * Handles the OK button of the dialog built by SaveCommentHandler by finishing its comment screen.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;

class SaveCommentDialogListener implements android.content.DialogInterface.OnClickListener
{
  SaveCommentDialogListener(SaveCommentHandler handler)
  {
    this.handler = handler;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.handler.activity.finish();
  }

  final SaveCommentHandler handler;
}
