package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;
import com.galvenix.util.CommonUtils;

/**
 * Row actions by list position 0 to 5, and other positions do nothing. Reordering the list's rows
 * must be matched here.
 */
class MoreItemClickListener2 implements AdapterView.OnItemClickListener
{
    final JZ_NewMoreActivity activity;

    MoreItemClickListener2(JZ_NewMoreActivity activity){this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0)
        {
            System.out.println("1");
            Intent localIntent1 = new Intent();
            localIntent1.setClass(this.activity, JZ_ManualActivity.class);
            // The manual screen is told which app it serves through appType "jzb".
            localIntent1.putExtra("appType", "jzb");
            this.activity.startActivity(localIntent1);
        }
        else if (position == 1)
        {
            Intent localIntent2 = new Intent();
            localIntent2.setClass(this.activity, JZ_FeedBack.class);
            this.activity.startActivity(localIntent2);
        }
        else if (position == 2)
        {
            AppUpdater.checkForUpdate(this.activity, false);
        }
        else if (position == 3)
        {
            Intent localIntent3 = new Intent();
            localIntent3.setClass(this.activity, JZ_InfosActivity.class);
            this.activity.startActivity(localIntent3);
        }
        else if (position == 4)
        {
            // The URL comes from R.string.jzblog and opens with ACTION_VIEW. startActivity throws
            // if no app can handle it.
            String str = this.activity.getResources().getString(R.string.jzblog);
            Intent localIntent4 = new Intent("android.intent.action.VIEW", Uri.parse(str));
            this.activity.startActivity(localIntent4);
        }
        else if (position == 5)
        {
            // Position 5 does the same thing as the share buttons.
            CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
        }
    }
}
