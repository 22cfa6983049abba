/*
 * Handles taps on an item list of DJ_MoreActivity whose meaning depends on CommonUtils.isDaijia.
 * In daijia mode, positions 0, 1 and 2 open JZ_Update, JK_Update and DW_InitActivity. In the other
 * mode only position 0 acts, opening R.string.tjurl through an ACTION_VIEW intent.
 */
package com.galvenix.daijia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class MoreUpdateItemClickListener implements AdapterView.OnItemClickListener {

    MoreUpdateItemClickListener(DJ_MoreActivity moreActivity) {
        activity = moreActivity;
    }

    final DJ_MoreActivity activity;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (CommonUtils.isDaijia((Context) activity)) {
            if (arg2 == 0) {
                System.out.println("3");
                Intent intent = new Intent(activity, JZ_Update.class);
                activity.startActivity(intent);
            } else if (arg2 == 1) {
                System.out.println("4");
                Intent intent = new Intent(activity, JK_Update.class);
                activity.startActivity(intent);
            } else if (arg2 == 2) {
                Intent intent = new Intent(activity, DW_InitActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // Outside daijia mode every position other than 0 is ignored; in daijia mode positions
            // from 3 on are ignored. Unlike MoreItemClickListener, no position is remapped here.
            if (arg2 == 0) {
                System.out.println("3");

                Uri uri = Uri.parse(activity.getResources().getString(R.string.tjurl));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
            }
        }
    }
}
