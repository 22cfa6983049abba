/*
 * Opens JZ_NewDriverInfoActivity for the driver in a tapped row of the my-driver list. The driver
 * object and a page index go into a Bundle that is attached as the intent's extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvenix.model.DriverInfo;

class NewMyDjDriverInfoListener implements OnClickListener
{
  NewMyDjDriverInfoListener(JZ_NewMyDjActivity.ItemHolder itemHolder, DriverInfo driver)
  {
    this.holder = itemHolder;
    this.driverList = driver;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.holder.activity, JZ_NewDriverInfoActivity.class);
    Bundle bundle = new Bundle();
    // JZ_NewDriverInfoActivity reads "driverlist" as a DriverInfo, which is Serializable.
    bundle.putSerializable("driverlist", this.driverList);
    // The page index is always 1 from this list, boxed as an Integer so that it can go through
    // putSerializable like the driver.
    bundle.putSerializable("pageindex", Integer.valueOf(1));
    intent.putExtras(bundle);
    this.holder.activity.startActivity(intent);
  }

  /**
   * One DriverInfo, despite the field name, captured when the row is bound.
   */
  private final DriverInfo driverList;
  final JZ_NewMyDjActivity.ItemHolder holder;
}
