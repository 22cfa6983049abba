/*
 * Click handler that opens SHB_MyeMoneyActivity from the user-info screen through an explicit
 * intent. No extras are passed, and the user-info screen is not finished.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenMoneyListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenMoneyListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent3 = new Intent();
        intent3.setClass(userInfoActivity, SHB_MyeMoneyActivity.class);
        userInfoActivity.startActivity(intent3);
    }
}
