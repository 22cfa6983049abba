/*
 * Refreshes the my-driver list on the activity's thread once loading is done.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;

class NewMyDjHandler extends Handler
{
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      break;
    // For what 1, any visible progress dialog is dismissed first and the empty view appears only
    // when dataList has no rows. Then the adapter is notified and the list redrawn. Other what
    // values are ignored.
    case 1:
      if ((this.activity.dialog != null) && (this.activity.dialog.isShowing()))
        this.activity.dialog.cancel();
      if (this.activity.dataList.size() == 0)
        this.activity.showEmptyView();
      this.activity.adapter.notifyDataSetChanged();
      this.activity.listView.invalidateViews();
      break;
    }
  }

  NewMyDjHandler(JZ_NewMyDjActivity context)
  {
    this.activity = context;
  }

  final JZ_NewMyDjActivity activity;
}
