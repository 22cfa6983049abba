/*
 * More button on JZ_NewMainActivity; a click starts SHB_MoreActivity through an explicit intent
 * with no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class MainMoreClickListener implements View.OnClickListener {
    final JZ_NewMainActivity activity;

    MainMoreClickListener(JZ_NewMainActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SHB_MoreActivity.class);
        this.activity.startActivity(intent);
    }
}
