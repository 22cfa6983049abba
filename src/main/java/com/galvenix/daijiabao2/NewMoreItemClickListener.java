/*
 * Handles taps on rows of the more list. Which rows do anything depends on CommonUtils.isJiazhen.
 * When it is true, rows 0 to 2 open the Update, JK_Update and DW_InitActivity screens. Otherwise
 * rows 0 and 1 open web addresses held in string resources. Any other position is ignored.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijia.Update;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.util.CommonUtils;

class NewMoreItemClickListener implements OnItemClickListener
{
  NewMoreItemClickListener(JZ_NewMoreActivity context)
  {
    this.activity = context;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (CommonUtils.isJiazhen(this.activity))
    {
      if (position == 0)
      {
        System.out.println("3");
        Intent intent = new Intent(this.activity, Update.class);
        this.activity.startActivity(intent);
      }
      else if (position == 1)
      {
        System.out.println("4");
        Intent intent = new Intent(this.activity, JK_Update.class);
        this.activity.startActivity(intent);
      }
      else if (position == 2)
      {
        Intent intent = new Intent(this.activity, DW_InitActivity.class);
        this.activity.startActivity(intent);
      }
    }
    else if (position == 0)
    {
      System.out.println("3");
      // The address comes from the tjurl resource and is opened with a VIEW intent, so the system
      // picks an app that handles the URI. If no app can handle it, startActivity throws
      // ActivityNotFoundException.
      Uri uri = Uri.parse(this.activity.getResources().getString(R.string.tjurl));
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
    }
    else if (position == 1)
    {
      System.out.println("4");
      // Same as row 0, but the address is read from the htdjurl resource.
      Uri uri = Uri.parse(this.activity.getResources().getString(R.string.htdjurl));
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
    }
  }

  final JZ_NewMoreActivity activity;
}
