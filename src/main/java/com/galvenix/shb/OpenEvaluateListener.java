/*
 * Click handler that starts SHB_ToEvaluate from the user-info screen through an explicit intent
 * with no extras. The current screen is not finished.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenEvaluateListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenEvaluateListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent0 = new Intent();
        intent0.setClass(userInfoActivity, SHB_ToEvaluate.class);
        userInfoActivity.startActivity(intent0);
    }
}
