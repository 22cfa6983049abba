/*
 * Opens the all-comments screen for the driver shown in DriverInfoActivity, passing the driver id
 * as a string and the activity's score statistics.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.shb.SHB_AllCommentActivity;

/**
 * 查看所有评价
 *
 */
class DriverCommentClickListener implements View.OnClickListener {

    final DriverInfoActivity activity;
    
    DriverCommentClickListener(DriverInfoActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {

        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("userid", activity.driverInfo.getId() + "");
        // DriverInfoHandler replaces commentList when a 21 message arrives, so a click before then
        // sends the activity's earlier value.
        mBundle.putSerializable("serComment", activity.commentList);
        mIntent.putExtras(mBundle);
        mIntent.setClass(activity, SHB_AllCommentActivity.class);
        activity.startActivity(mIntent);
    }
}
