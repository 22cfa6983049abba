/*
 * More button on JZ_NewMapViewActivity; a click starts SHB_MoreActivity through an explicit intent
 * with no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class MapMoreClickListener implements View.OnClickListener {
    final JZ_NewMapViewActivity activity;

    MapMoreClickListener(JZ_NewMapViewActivity activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.activity, SHB_MoreActivity.class);
        this.activity.startActivity(i);
    }
}
