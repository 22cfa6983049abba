/*
 * Click handler that forwards every click to MapViewActivity.openUpdate and keeps no state of its
 * own.
 */
package com.galvenix.daijia;

import android.view.View;

class MapActionClickListener implements View.OnClickListener {

    final MapViewActivity activity;

    MapActionClickListener(MapViewActivity mapViewActivity) {
        activity = mapViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openUpdate();
    }
}
