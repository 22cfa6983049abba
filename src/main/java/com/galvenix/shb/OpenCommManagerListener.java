/*
 * Click handler that starts SHB_ToComm_ManagerActivity from the user-info screen through an
 * explicit intent that carries no extras. The user-info screen is not finished.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenCommManagerListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenCommManagerListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent0 = new Intent();
        intent0.setClass(userInfoActivity, SHB_ToComm_ManagerActivity.class);
        userInfoActivity.startActivity(intent0);
    }
}
