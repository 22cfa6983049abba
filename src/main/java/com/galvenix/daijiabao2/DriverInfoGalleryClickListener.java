/*
 * Opens JZ_GalleryActivity for the person shown in JZ_DriverInfoActivity, passing that person's id
 * as the "id" extra; person must be set before a click.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class DriverInfoGalleryClickListener implements View.OnClickListener {
    final JZ_DriverInfoActivity activity;

    DriverInfoGalleryClickListener(JZ_DriverInfoActivity activity){this.activity = activity;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, JZ_GalleryActivity.class);
        intent.putExtra("id", this.activity.person.getId());
        this.activity.startActivity(intent);
    }
}
