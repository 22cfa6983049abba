/*
 * Opens SHB_AllOrderActivity from the user-info screen, passing the member id and the current mode
 * as extras.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenAllOrderListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenAllOrderListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent0 = new Intent();
        Bundle bundle = new Bundle();
        // "userid" goes in as a String made by appending an empty string, and "type" goes in as an
        // int. The receiving screen must read each key with that type.
        bundle.putString("userid", userInfoActivity.app.portalMember.getId() + "");
        bundle.putInt("type", userInfoActivity.mode);
        intent0.putExtras(bundle);
        intent0.setClass(userInfoActivity, SHB_AllOrderActivity.class);
        userInfoActivity.startActivity(intent0);
    }
}
