/*
 * More button on JZ_NewMoreActivity; a click starts SHB_MoreActivity through an explicit intent
 * with no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class MoreMoreClickListener implements View.OnClickListener{
    final JZ_NewMoreActivity activity;

    MoreMoreClickListener(JZ_NewMoreActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SHB_MoreActivity.class);
        this.activity.startActivity(intent);
    }
}
