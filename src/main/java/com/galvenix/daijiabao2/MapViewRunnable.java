/*
 * Asks the map screen to refresh its map when posted or run on a thread.
 */
package com.galvenix.daijiabao2;

class MapViewRunnable implements Runnable {
    final JZ_MapViewActivity activity;

    public void run() {
        activity.refreshMap();
    }

    MapViewRunnable(JZ_MapViewActivity jz_mapviewactivity) {
        activity = jz_mapviewactivity;
    }
}
