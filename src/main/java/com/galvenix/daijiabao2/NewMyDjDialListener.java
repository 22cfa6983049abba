/*
 * Places a call to a driver from the my-driver list by passing the three strings given at
 * construction to CallLogManager.startCall. The false flag, the app's serviceCode and the value 9
 * are passed with them.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.view.View.OnClickListener;

import com.galvenix.util.CallLogManager;

class NewMyDjDialListener implements OnClickListener
{
  NewMyDjDialListener(JZ_NewMyDjActivity.ItemHolder itemHolder, String first, String second, String third)
  {
    this.holder = itemHolder;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public void onClick(View view)
  {
    try
    {
      CallLogManager.startCall(this.holder.activity, this.first, this.second, this.third, false, this.holder.activity.app.serviceCode, 9);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private final String first;
  private final String second;
  private final String third;
  final JZ_NewMyDjActivity.ItemHolder holder;
}
