/*
 * Routes taps on DJ_MoreActivity's list to actions by position: 0 opens the manual, 1 feedback, 2
 * an update check, 3 the info page, 4 the blog link and 5 invite or login. When
 * CommonUtils.isDaijia is false, the position is remapped first so the same cases serve a shorter
 * list.
 */
package com.galvenix.daijia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class MoreItemClickListener implements AdapterView.OnItemClickListener {

    MoreItemClickListener(DJ_MoreActivity moreActivity) {
        activity = moreActivity;
    }

    final DJ_MoreActivity activity;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (!CommonUtils.isDaijia((Context) activity)) {
            // the list has one item less here, so positions from 3 on are shifted
            if (arg2 >= 3) {
                arg2++;
            }
        }

        if (arg2 == 0) {
            System.out.println("1");
            Intent manuIntent = new Intent();
            manuIntent.setClass(activity, DJ_ManualActivity.class);
            activity.startActivity(manuIntent);
        } else if (arg2 == 1) {
            Intent feedbackIntent = new Intent();
            feedbackIntent.setClass(activity, DJ_FeedBack.class);
            activity.startActivity(feedbackIntent);
        } else if (arg2 == 2) {
            AppUpdater.checkForUpdate(activity, false);
        } else if (arg2 == 3) {
            Intent infosIntent = new Intent();
            infosIntent.setClass(activity, DJ_InfosActivity.class);
            activity.startActivity(infosIntent);
        } else if (arg2 == 4) {
            Uri uri = Uri.parse(activity.getResources().getString(R.string.djblog));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        } else if (arg2 == 5) {
            CommonUtils.openInviteOrLogin(activity, activity.app);
        }
    }


}
