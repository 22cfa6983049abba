/*
 * Replaces the driver info screen with the Update screen. The new activity starts before this one
 * finishes, so pressing back from Update does not return here.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.view.View;

/**
 * 打开Update页面并关闭当前页面
 *
 */
class DriverInfoUpdateClickListener implements View.OnClickListener {

    final DriverInfoActivity activity;
    
    DriverInfoUpdateClickListener(DriverInfoActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, Update.class);

        activity.startActivity(mIntent);
        activity.finish();
    }
}
