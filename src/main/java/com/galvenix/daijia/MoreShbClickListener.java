/*
 * Opens SHB_MoreActivity from DJ_MoreActivity with an explicit intent. Unlike the update
 * listeners, it does not finish DJ_MoreActivity, so that activity stays on the back stack.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class MoreShbClickListener implements View.OnClickListener {

    MoreShbClickListener(DJ_MoreActivity moreActivity) {
        activity = moreActivity;
    }

    final DJ_MoreActivity activity;

    @Override
    public void onClick(View v) {
        Intent shbIntent = new Intent(activity, SHB_MoreActivity.class);
        activity.startActivity(shbIntent);
    }
}
