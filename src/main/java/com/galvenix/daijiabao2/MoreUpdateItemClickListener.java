/*
 * Maps rows of the second "more" list to screens, and the mapping depends on CommonUtils.isJiazhen
 * for the host. When it is true, rows 0, 1 and 2 open three different activities. Otherwise rows 0
 * and 1 open the web addresses in the tjurl and htdjurl string resources with ACTION_VIEW. Any
 * other row does nothing, so row 2 is ignored when the check is false.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijia.Update;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.util.CommonUtils;

class MoreUpdateItemClickListener implements AdapterView.OnItemClickListener {
    final JZ_MoreActivity host;

    MoreUpdateItemClickListener(JZ_MoreActivity jz_moreactivity) {
        host = jz_moreactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The check runs on every click, so the mapping follows its current answer rather than the
        // one at list setup.
        if (CommonUtils.isJiazhen(host)) {
            if (i == 0) {
                System.out.println("3");
                Intent intent = new Intent(host, Update.class);
                host.startActivity(intent);
            } else if (i == 1) {
                System.out.println("4");
                Intent intent1 = new Intent(host, JK_Update.class);
                host.startActivity(intent1);
            } else if (i == 2) {
                Intent intent2 = new Intent(host, DW_InitActivity.class);
                host.startActivity(intent2);
            }
        } else if (i == 0) {
            System.out.println("3");
            String s = host.getResources().getString(R.string.tjurl);
            Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(s));
            host.startActivity(intent3);
        } else if (i == 1) {
            System.out.println("4");
            String s = host.getResources().getString(R.string.htdjurl);
            Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(s));
            host.startActivity(intent4);
        }
    }
}
