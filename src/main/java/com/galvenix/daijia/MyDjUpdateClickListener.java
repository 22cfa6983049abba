/*
 * Opens the Update activity and finishes MyDjActivity right after startActivity, so going back
 * from Update does not return to this list.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.view.View;

class MyDjUpdateClickListener implements View.OnClickListener {

    final MyDjActivity activity;

    MyDjUpdateClickListener(MyDjActivity myDjActivity) {
        this.activity = myDjActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Update.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
