/*
 * Opens the JZ_NewSaveComment comment form for one driver in the my-driver list. It starts from
 * the holder's activity and passes the id fixed at construction as the driverId extra.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class NewMyDjCommentLauncher implements OnClickListener
{
  NewMyDjCommentLauncher(JZ_NewMyDjActivity.ItemHolder itemHolder, String driverId)
  {
    this.holder = itemHolder;
    this.driverId = driverId;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("driverId", this.driverId);
    intent.setClass(this.holder.activity, JZ_NewSaveComment.class);
    this.holder.activity.startActivity(intent);
  }

  /**
   * Fixed per row when the adapter builds the listener, so a recycled row needs a new listener to
   * target another driver.
   */
  private final String driverId;
  final JZ_NewMyDjActivity.ItemHolder holder;
}
