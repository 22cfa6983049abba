/*
 * Finishes the JZ_NewSaveComment activity when the bound view is clicked, closing the comment
 * form.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SaveCommentFinishListener
  implements OnClickListener
{
  SaveCommentFinishListener(JZ_NewSaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }

  final JZ_NewSaveComment activity;
}
