/*
 * Click handler that starts SHB_HomeActivity from the user-info screen without extras or flags. It
 * does not call finish on the current screen.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenHomeListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    OpenHomeListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(userInfoActivity, SHB_HomeActivity.class);
        userInfoActivity.startActivity(intent1);
    }
}
