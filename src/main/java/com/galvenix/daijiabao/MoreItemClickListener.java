/*
 * Routes taps on the More list by position: 0 checks for an app update, 1 opens feedback, 2 opens
 * the info screen and 3 opens a web page.
 */
package com.galvenix.daijiabao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final DW_MoreActivity activity;

    MoreItemClickListener(DW_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        if (position == 0) {
            AppUpdater.checkForUpdate(activity, false);
        } else if (position == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, DW_FeedBack.class);
            activity.startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, DW_InfosActivity.class);
            activity.startActivity(intent);
        } else if (position == 3) {
            // Position 3 uses an implicit ACTION_VIEW intent, so the system picks which app opens
            // the URI; rows after 3 do nothing.
            Uri uri = Uri.parse("http://e.weibo.com/example");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }

    }
}
