/*
 * Opens SaveComment for one driver of the MyDjActivity list, passing the driver id as the string
 * extra "driverId". The id is fixed when the row's listener is created.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.view.View;

class MyDjCommentClickListener implements View.OnClickListener {

    final MyDjActivity.DjListAdapter owner;
    private final String driverId;

    MyDjCommentClickListener(MyDjActivity.DjListAdapter djListAdapter, String driverId) {
        owner = djListAdapter;
        this.driverId = driverId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("driverId", driverId);
        intent.setClass(owner.activity, SaveComment.class);
        owner.activity.startActivity(intent);
    }
}
