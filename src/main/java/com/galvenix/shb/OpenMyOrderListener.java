/*
 * Click handler that opens SHB_MyOrder from the user-info screen through an explicit intent. No
 * extras are passed, and the user-info screen is not finished.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenMyOrderListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenMyOrderListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent0 = new Intent();
        intent0.setClass(userInfoActivity, SHB_MyOrder.class);
        userInfoActivity.startActivity(intent0);
    }
}
