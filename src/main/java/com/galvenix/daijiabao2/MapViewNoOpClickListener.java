/*
 * Attaches an empty click handler to a view on the map screen, so a click on it does nothing.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class MapViewNoOpClickListener implements android.view.View.OnClickListener {
    final JZ_MapViewActivity activity;

    public void onClick(View view) {
    }

    MapViewNoOpClickListener(JZ_MapViewActivity jz_mapviewactivity) {
        activity = jz_mapviewactivity;
    }
}
