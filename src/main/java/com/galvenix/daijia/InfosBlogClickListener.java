/*
 * Opens the address stored in R.string.djblog with an ACTION_VIEW intent, so the system picks an
 * app such as a browser to show it. The string is read from resources on every click.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.daijiabao2.R;

class InfosBlogClickListener implements View.OnClickListener {

    final DJ_InfosActivity activity;

    InfosBlogClickListener(DJ_InfosActivity infosActivity) {
        activity = infosActivity;
    }

    @Override
    public void onClick(View v) {
        String weblog = activity.getResources().getString(R.string.djblog);
        Intent weblogIntent = new Intent("android.intent.action.VIEW", Uri.parse(weblog));
        activity.startActivity(weblogIntent);
    }
}
