/*
 * Opens the URL held in the jzblog string resource with ACTION_VIEW, so whichever app handles that
 * URI receives it.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InfosBlogClickListener implements View.OnClickListener {

    final JZ_InfosActivity activity;

    InfosBlogClickListener(final JZ_InfosActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String blogUrl = activity.getResources().getString(R.string.jzblog);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(blogUrl));
        activity.startActivity(intent);
    }
}
