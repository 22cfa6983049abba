/*
 * Click handler on JZ_NewInitActivity that starts SHB_MoreActivity through an explicit intent with
 * no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class InitMoreClickListener2 implements View.OnClickListener {
    final JZ_NewInitActivity activity;

    InitMoreClickListener2(JZ_NewInitActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SHB_MoreActivity.class);
        this.activity.startActivity(intent);
    }
}
