package com.galvenix.daijiabao2;

/**
 * Posts addWorkerMarkers (MapViewRefreshRunnable) to the UI thread, since it changes the map's
 * overlays.
 */
class MapViewRefreshTask implements Runnable {
    final JZ_NewMapViewActivity activity;

    MapViewRefreshTask(JZ_NewMapViewActivity activity){this.activity = activity;}

    @Override
    public void run() {
        this.activity.runOnUiThread(this.activity.refreshTask);
    }
}
