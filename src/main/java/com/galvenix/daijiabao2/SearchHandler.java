package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;

import com.galvenix.app.EdjApp;

import java.util.ArrayList;
import java.util.List;

class SearchHandler extends Handler
{
  SearchHandler(JZ_SearchActivity context)
  {
    this.activity = context;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      break;
    // For what 1, obj must be a non-null List, or addAll throws. An empty result falls back to
    // EdjApp's districtAreas. Rows are appended to results, never replacing them.
    case 1:
      List list = new ArrayList();
      if (list.size() > 0)
        list.clear();
      list.addAll((List)message.obj);
      if ((list == null) || (list.size() <= 0))
    	  this.activity.results.addAll(EdjApp.getInstance().districtAreas);
      else
        this.activity.results.addAll(list);
      this.activity.adapter.notifyDataSetChanged();
      break;
    }
  }

  final JZ_SearchActivity activity;
}
