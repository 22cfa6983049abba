/*
 * Maps each row of the "more" list to an action by its position. Row 0 opens the manual with app
 * type "jzb". Row 1 opens feedback, row 2 checks for an update, and row 3 opens the info screen.
 * Row 4 opens the web address stored in the jzblog string resource in an outside viewer, and row 5
 * opens invite or login. A position outside 0 to 5 does nothing.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;
import com.galvenix.util.CommonUtils;

class MoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final JZ_MoreActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (i == 0) {
            System.out.println("1");
            Intent intent = new Intent();
            intent.setClass(activity, JZ_ManualActivity.class);
            intent.putExtra("appType", "jzb");
            activity.startActivity(intent);
        } else if (i == 1) {
            Intent intent1 = new Intent();
            intent1.setClass(activity, JZ_FeedBack.class);
            activity.startActivity(intent1);
        } else if (i == 2) {
            // The false is passed straight to the update checker; the list click does not read its
            // result.
            AppUpdater.checkForUpdate(activity,false);
        } else if (i == 3) {
            Intent intent2 = new Intent();
            intent2.setClass(activity, JZ_InfosActivity.class);
            activity.startActivity(intent2);
        } else if (i == 4) {
            String s = activity.getResources().getString(R.string.jzblog);
            // The resource text is parsed as a URI and handed to any app that handles ACTION_VIEW
            // for it; if none does, startActivity throws.
            Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(s));
            activity.startActivity(intent3);
        } else if (i == 5)
            CommonUtils.openInviteOrLogin(activity, activity.app);
    }

    MoreItemClickListener(JZ_MoreActivity jz_moreactivity) {
        activity = jz_moreactivity;
    }
}
