/*
 * Opens the gallery screen for the driver shown by the given activity, passing that driver's id as
 * the "id" extra, so the activity's person must be non-null when clicked.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class DriverInfoClickListener implements View.OnClickListener {
    DriverInfoClickListener(final JZ_DriverInfoActivity activity) {
        this.activity = activity;
    }

    final JZ_DriverInfoActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, JZ_GalleryActivity.class);
        intent.putExtra("id", activity.person.getId());
        activity.startActivity(intent);
    }
}
