/*
 * Opens SHB_MoreActivity from the my-driver screen with an explicit intent that carries no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvenix.shb.SHB_MoreActivity;

class NewMyDjMoreListener implements OnClickListener
{
  NewMyDjMoreListener(JZ_NewMyDjActivity context)
  {
    this.activity = context;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, SHB_MoreActivity.class);
    this.activity.startActivity(intent);
  }

  final JZ_NewMyDjActivity activity;
}
