/*
 * Back button handler for DJ_InfosActivity; a click only finishes the activity.
 */
package com.galvenix.daijia;

import android.view.View;

class InfosBackListener implements View.OnClickListener {
    final DJ_InfosActivity activity;

    InfosBackListener(DJ_InfosActivity infosActivity) {
        activity = infosActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
