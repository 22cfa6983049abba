/*
 * Click handler that starts SHB_MyServiceActivity from the user-info screen through an explicit
 * intent without extras. It leaves the user-info screen running beneath it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenMyServiceListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenMyServiceListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent();
        intent2.setClass(userInfoActivity, SHB_MyServiceActivity.class);
        userInfoActivity.startActivity(intent2);
    }
}
