package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class DriverInfoGalleryClickListener implements View.OnClickListener {
    final JZ_DriverInfoActivity activity;

    DriverInfoGalleryClickListener(JZ_DriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View paramAnonymousView) {
        Intent localIntent = new Intent(this.activity, JZ_GalleryActivity.class);
        // The gallery receives only the person's id, under "id", so person must be set before any
        // click.
        localIntent.putExtra("id", this.activity.person.getId());
        this.activity.startActivity(localIntent);
    }
}
