/*
 * Item clicks in JZ_NewMoreActivity's list, dispatched by position: 0 opens the manual, 1
 * feedback, 2 an update check, 3 JZ_InfosActivity, 4 the URL from string resource jzblog through a
 * view intent, and 5 invite or login. Other positions do nothing.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;
import com.galvenix.util.CommonUtils;

class MoreItemClickListener2 implements AdapterView.OnItemClickListener
{
    final JZ_NewMoreActivity activity;

    MoreItemClickListener2(JZ_NewMoreActivity activity){this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are tied to the list's row order, so reordering rows in the adapter must be
        // matched here.
        if (position == 0)
        {
            System.out.println("1");
            Intent intent = new Intent();
            intent.setClass(this.activity, JZ_ManualActivity.class);
            // appType "jzb" is the only extra passed to the manual screen.
            intent.putExtra("appType", "jzb");
            this.activity.startActivity(intent);
        }
        else if (position == 1)
        {
            Intent intent = new Intent();
            intent.setClass(this.activity, JZ_FeedBack.class);
            this.activity.startActivity(intent);
        }
        else if (position == 2)
        {
            AppUpdater.checkForUpdate(this.activity, false);
        }
        else if (position == 3)
        {
            Intent intent = new Intent();
            intent.setClass(this.activity, JZ_InfosActivity.class);
            this.activity.startActivity(intent);
        }
        else if (position == 4)
        {
            String str = this.activity.getResources().getString(R.string.jzblog);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            this.activity.startActivity(intent);
        }
        else if (position == 5)
        {
            CommonUtils.openInviteOrLogin(this.activity, this.activity.app);
        }
    }
}
