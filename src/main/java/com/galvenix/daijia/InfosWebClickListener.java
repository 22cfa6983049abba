/*
 * On click, parses R.string.djweb into a Uri and starts an ACTION_VIEW intent for it from
 * DJ_InfosActivity. If no installed app handles that Uri, startActivity throws
 * ActivityNotFoundException.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.daijiabao2.R;

class InfosWebClickListener implements View.OnClickListener {

    final DJ_InfosActivity activity;

    InfosWebClickListener(DJ_InfosActivity infosActivity) {
        activity = infosActivity;
    }

    @Override
    public void onClick(View v) {
        String weburl = activity.getResources().getString(R.string.djweb);
        Intent weburlIntent = new Intent("android.intent.action.VIEW", Uri.parse(weburl));
        activity.startActivity(weburlIntent);
    }
}
