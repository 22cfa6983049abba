/*
 * Closes the JZ_SaveComment screen without submitting when the bound view is clicked.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SaveCancelListener implements OnClickListener
{
  SaveCancelListener(JZ_SaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }

  final JZ_SaveComment activity;
}
