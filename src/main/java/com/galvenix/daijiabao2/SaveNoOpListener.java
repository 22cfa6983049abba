/*
 * Ignores clicks for a JZ_SaveComment view: onClick has an empty body.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

class SaveNoOpListener implements OnClickListener
{
  SaveNoOpListener(JZ_SaveComment context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
  }

  final JZ_SaveComment activity;
}
