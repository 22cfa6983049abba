/*
 * Closes the JZ_NewSaveComment screen, discarding any typed comment, when the bound view is
 * clicked.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SaveCommentCancelListener
  implements OnClickListener
{
  SaveCommentCancelListener(JZ_NewSaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }

  final JZ_NewSaveComment activity;
}
