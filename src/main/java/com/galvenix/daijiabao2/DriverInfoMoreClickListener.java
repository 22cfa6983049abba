/*
 * Click handler on JZ_NewDriverInfoActivity that starts SHB_MoreActivity with an explicit intent
 * carrying no extras, as the other More buttons in this package do.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class DriverInfoMoreClickListener implements View.OnClickListener{
    final JZ_NewDriverInfoActivity activity;

    DriverInfoMoreClickListener(JZ_NewDriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SHB_MoreActivity.class);
        this.activity.startActivity(intent);
    }
}
