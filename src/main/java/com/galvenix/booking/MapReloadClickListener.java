/*
 * Click listener that calls restartMain on the map activity it was constructed with.
 */
package com.galvenix.booking;

import android.view.View;

class MapReloadClickListener implements View.OnClickListener {
    final Dcb_MapViewActivity activity;

    MapReloadClickListener(Dcb_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.restartMain();
    }
}
