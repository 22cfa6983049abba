/*
 * Second More button handler for JZ_NewDriverInfoActivity, matching DriverInfoMoreClickListener: a
 * click starts SHB_MoreActivity by explicit intent with no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class NewDriverInfoMoreClickListener implements View.OnClickListener {
    final JZ_NewDriverInfoActivity activity;

    NewDriverInfoMoreClickListener(JZ_NewDriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SHB_MoreActivity.class);
        this.activity.startActivity(intent);
    }
}
