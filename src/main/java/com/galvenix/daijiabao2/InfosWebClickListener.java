/*
 * Opens the URL held in the jzweb string resource with ACTION_VIEW, so whichever app handles that
 * URI receives it.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InfosWebClickListener implements View.OnClickListener {

    final JZ_InfosActivity activity;

    InfosWebClickListener(final JZ_InfosActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String webUrl = activity.getResources().getString(R.string.jzweb);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        activity.startActivity(intent);
    }
}
