/*
 * Driver overlay callback for the map screen whose onAction is empty, so overlay actions trigger
 * nothing here.
 */
package com.galvenix.daijiabao;

import com.galvenix.util.DriverOverlay;

class MapLoadingListener implements DriverOverlay.OverlayCallback {
    final DW_MapViewActivity activity;

    MapLoadingListener(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
