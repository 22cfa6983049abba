/*
 * Closes the JZ_SaveComment screen when the bound view is clicked, by finishing the activity.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SaveFinishListener implements OnClickListener
{
  SaveFinishListener(JZ_SaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }

  final JZ_SaveComment activity;
}
