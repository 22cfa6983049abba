/*
 * Opens the Update activity from MainActivity, then finishes MainActivity so it is removed from
 * the back stack behind Update.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final MainActivity activity;

    UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Update.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
